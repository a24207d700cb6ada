package alnenia.thakur.shubham.enggjoy;

/**
 * One row of ej/getMedical.php. No screen reads its fields yet, so it holds none.
 */
public class AllMedicalClass {
}
