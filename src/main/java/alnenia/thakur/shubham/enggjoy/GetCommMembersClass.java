/*
 * Carries one faculty member's name and mobile number; nothing but decoding writes them, so an
 * absent key leaves its field null.
 */
package alnenia.thakur.shubham.enggjoy;

/**
 * One faculty member of a committee. Gson matches the keys memberName and memberMobileNo exactly.
 */
public class GetCommMembersClass {
    private String memberName;
    private String memberMobileNo;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobileNo() {
        return memberMobileNo;
    }
}
