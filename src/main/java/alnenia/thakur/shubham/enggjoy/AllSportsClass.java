/*
 * Plain Gson-filled data holder for one sport entry: an integer id plus name, venue, date and
 * several other strings. Gson binds JSON keys to these private field names directly, so renaming a
 * field leaves it null after parsing without any error.
 */
package alnenia.thakur.shubham.enggjoy;

public class AllSportsClass {
    /**
     * The only numeric field; if the JSON key is missing it keeps the default 0 rather than null.
     */
    private int sportID;
    private String sportGCC;
    private String sportName;
    private String sportCC;
    private String sportBCC;
    /**
     * The ...NO values are held as strings, so leading zeros or symbols in them are kept.
     */
    private String sportCCNO;
    private String sportBCCNO;
    private String sportGCCNO;
    private String sportVenue;
    /**
     * The date is stored as the server's text and is never parsed here.
     */
    private String sportDate;

    public String getSportGCC() {
        return sportGCC;
    }

    public void setSportGCC(String sportGCC) {
        this.sportGCC = sportGCC;
    }

    public int getSportID() {
        return sportID;
    }

    public void setSportID(int sportID) {
        this.sportID = sportID;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportCC() {
        return sportCC;
    }

    public void setSportCC(String sportCC) {
        this.sportCC = sportCC;
    }

    public String getSportBCC() {
        return sportBCC;
    }

    public void setSportBCC(String sportBCC) {
        this.sportBCC = sportBCC;
    }

    public String getSportCCNO() {
        return sportCCNO;
    }

    public void setSportCCNO(String sportCCNO) {
        this.sportCCNO = sportCCNO;
    }

    public String getSportBCCNO() {
        return sportBCCNO;
    }

    public void setSportBCCNO(String sportBCCNO) {
        this.sportBCCNO = sportBCCNO;
    }

    public String getSportGCCNO() {
        return sportGCCNO;
    }

    public void setSportGCCNO(String sportGCCNO) {
        this.sportGCCNO = sportGCCNO;
    }

    public String getSportVenue() {
        return sportVenue;
    }

    public void setSportVenue(String sportVenue) {
        this.sportVenue = sportVenue;
    }

    public String getSportDate() {
        return sportDate;
    }

    public void setSportDate(String sportDate) {
        this.sportDate = sportDate;
    }
}
