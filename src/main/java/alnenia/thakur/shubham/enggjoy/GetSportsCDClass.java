/*
 * Gson-filled record for one entry from the sports coordinators endpoint: an integer id, a name
 * and a mobile number kept as text. The field names must match the JSON keys.
 */
package alnenia.thakur.shubham.enggjoy;

public class GetSportsCDClass {
    private int CDID;
    private String CDName;
    private String CDMobileNo;

    public String getCDMobileNo() {
        return CDMobileNo;
    }

    public void setCDMobileNo(String CDMobileNo) {
        this.CDMobileNo = CDMobileNo;
    }

    public int getCDID() {
        return CDID;
    }

    public void setCDID(int CDID) {
        this.CDID = CDID;
    }

    public String getCDName() {
        return CDName;
    }

    public void setCDName(String CDName) {
        this.CDName = CDName;
    }
}
