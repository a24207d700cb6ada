/*
 * Gson-filled result record holding a numeric id and a result value kept as text; the field names
 * must match the JSON keys.
 */
package alnenia.thakur.shubham.enggjoy;

public class AllResultsClass {
    private String resultVAL;
    private int resultID;

    public String getResultVAL() {
        return resultVAL;
    }

    public void setResultVAL(String resultVAL) {
        this.resultVAL = resultVAL;
    }

    public int getResultID() {
        return resultID;
    }

    public void setResultID(int resultID) {
        this.resultID = resultID;
    }
}
