/*
 * Carries one student member's name, branch and contact; nothing but decoding writes these fields,
 * so each stays null when its key is absent.
 */
package alnenia.thakur.shubham.enggjoy;

/**
 * One student member of a committee. Gson matches the keys studName, studBranch and studContact
 * exactly.
 */
public class GetStudMembersClass {
    private String studName;
    private String studBranch;
    private String studContact;

    public String getStudName() {
        return studName;
    }

    public String getStudBranch() {
        return studBranch;
    }

    public String getStudContact() {
        return studContact;
    }
}
