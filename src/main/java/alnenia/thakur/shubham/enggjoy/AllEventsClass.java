/*
 * Holds one decoded management committee row; with no setters, only reflection-based decoding
 * fills the fields, which the getters then return unchanged.
 */
package alnenia.thakur.shubham.enggjoy;

/**
 * One management committee. Gson fills the fields from the JSON keys of the same name and case;
 * a missing eventID reads as 0.
 */
public class AllEventsClass {
    /**
     * The list screen sends this value on as the cid extra when its row is tapped.
     */
    private int eventID;
    private String eventName;
    private String eventCC;
    private String eventCCNO;

    public int getEventID() {
        return eventID;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventCC() {
        return eventCC;
    }

    public String getEventCCNO() {
        return eventCCNO;
    }
}
