/*
 * Gson-filled gallery entry: SRC is the image location Picasso loads, and CAPTION is the text
 * shown beneath it.
 */
package alnenia.thakur.shubham.enggjoy;

public class AllGalleryClass {
    private String SRC;
    private String CAPTION;

    public String getCAPTION() {
        return CAPTION;
    }

    public void setCAPTION(String CAPTION) {
        this.CAPTION = CAPTION;
    }

    public String getSRC() {
        return SRC;
    }

    public void setSRC(String SRC) {
        this.SRC = SRC;
    }
}
