/*
 * Plain data holder that Gson fills from the cultural endpoint's JSON; with no mapping
 * annotations, each private field name must match its JSON key or the field stays unset.
 */
package alnenia.thakur.shubham.enggjoy;

public class AllCulturalClass {

    /**
     * Parsed with the rest, but CulturalList builds its rows from the string fields only.
     */
    private int culturalID;
    private String culturalName;
    /**
     * Time, date and parallel-event values stay raw server strings; CulturalList joins them into
     * row text without parsing them.
     */
    private String culturalTIME;
    private String culturalDATE;
    private String culturalPEVENT;

    public int getCulturalID() {
        return culturalID;
    }

    public void setCulturalID(int culturalID) {
        this.culturalID = culturalID;
    }

    public String getCulturalName() {
        return culturalName;
    }

    public void setCulturalName(String culturalName) {
        this.culturalName = culturalName;
    }

    public String getCulturalTIME() {
        return culturalTIME;
    }

    public void setCulturalTIME(String culturalTIME) {
        this.culturalTIME = culturalTIME;
    }

    public String getCulturalDATE() {
        return culturalDATE;
    }

    public void setCulturalDATE(String culturalDATE) {
        this.culturalDATE = culturalDATE;
    }

    public String getCulturalPEVENT() {
        return culturalPEVENT;
    }

    public void setCulturalPEVENT(String culturalPEVENT) {
        this.culturalPEVENT = culturalPEVENT;
    }
}
