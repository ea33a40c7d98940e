/*
 * Carries one member's identity data as plain strings through direct getters and setters, with no
 * validation. Because every field is a String, a whole instance serializes as one object.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * An insured member related to the user.
 */
public class TMemberInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * YDReportCaseInfo and TUserInfo each carry a field with the same name MEME_KY.
     */
    private String MEME_KY;
    private String MEME_NAME;
    /**
     * AGE and MEME_BIRTHDAY are stored independently, so nothing here keeps the age consistent
     * with the birthday, and setting one does not update the other.
     */
    private String AGE;
    private String MEME_BIRTHDAY;
    /**
     * These names differ from the matching YDReportCaseInfo fields (MEME_CERT_ID, MEME_BIRTH,
     * MEME_SEX_CODE), so copying a member into a case must map each one by hand.
     */
    private String MEME_CERT_ID_NUM;
    private String MEME_CERT_TYPE_DESC;
    private String MEME_RELATION_DESC;
    private String MEME_SEX_DESC;

    public String getMEME_KY() {
        return MEME_KY;
    }

    public void setMEME_KY(String MEME_KY) {
        this.MEME_KY = MEME_KY;
    }

    public String getMEME_NAME() {
        return MEME_NAME;
    }

    public void setMEME_NAME(String MEME_NAME) {
        this.MEME_NAME = MEME_NAME;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getMEME_BIRTHDAY() {
        return MEME_BIRTHDAY;
    }

    public void setMEME_BIRTHDAY(String MEME_BIRTHDAY) {
        this.MEME_BIRTHDAY = MEME_BIRTHDAY;
    }

    public String getMEME_CERT_ID_NUM() {
        return MEME_CERT_ID_NUM;
    }

    public void setMEME_CERT_ID_NUM(String MEME_CERT_ID_NUM) {
        this.MEME_CERT_ID_NUM = MEME_CERT_ID_NUM;
    }

    public String getMEME_CERT_TYPE_DESC() {
        return MEME_CERT_TYPE_DESC;
    }

    public void setMEME_CERT_TYPE_DESC(String MEME_CERT_TYPE_DESC) {
        this.MEME_CERT_TYPE_DESC = MEME_CERT_TYPE_DESC;
    }

    public String getMEME_RELATION_DESC() {
        return MEME_RELATION_DESC;
    }

    public void setMEME_RELATION_DESC(String MEME_RELATION_DESC) {
        this.MEME_RELATION_DESC = MEME_RELATION_DESC;
    }

    public String getMEME_SEX_DESC() {
        return MEME_SEX_DESC;
    }

    public void setMEME_SEX_DESC(String MEME_SEX_DESC) {
        this.MEME_SEX_DESC = MEME_SEX_DESC;
    }
}
