/*
 * Holds one saved payee account as plain strings: bank, account holder and contact fields, keyed
 * by CON_KY. Each field has a direct getter and setter with no validation.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A saved payee account of the user (CON_KY is its key).
 */
public class TUserReportConfigInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * YDReportCaseInfo and TReportConfigImageInfo each carry a CON_KY field with the same name as
     * this key.
     */
    private String CON_KY;
    private String ACCOUNT_NAME;
    /**
     * ACCOUNT_NO is text, not a number, so leading zeros survive and a long digit string cannot
     * overflow a numeric type.
     */
    private String ACCOUNT_NO;
    /**
     * BANK_CODE and BANK_NAME are set separately, and nothing here keeps the name matching the
     * code.
     */
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String CARD_HOLDER_CERT_ID;
    private String PHONE_NUM;
    private String EMAIL;
    private String ADDRESS;
    private String ZIP_CODE;
    /**
     * IS_DEFAULT is kept as text, so a check must compare it with "Y" rather than treat it as a
     * boolean.
     */
    private String IS_DEFAULT;

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public String getBANK_SITE() {
        return BANK_SITE;
    }

    public void setBANK_SITE(String BANK_SITE) {
        this.BANK_SITE = BANK_SITE;
    }

    public String getCARD_HOLDER_CERT_ID() {
        return CARD_HOLDER_CERT_ID;
    }

    public void setCARD_HOLDER_CERT_ID(String CARD_HOLDER_CERT_ID) {
        this.CARD_HOLDER_CERT_ID = CARD_HOLDER_CERT_ID;
    }

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String PHONE_NUM) {
        this.PHONE_NUM = PHONE_NUM;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String ZIP_CODE) {
        this.ZIP_CODE = ZIP_CODE;
    }

    /** "Y" for the user's default account (changed only by setting another default). */
    public String getIS_DEFAULT() {
        return IS_DEFAULT;
    }

    /**
     * The setter only stores the value on this object. The IS_DEFAULT values of other accounts are
     * not touched here.
     */
    public void setIS_DEFAULT(String IS_DEFAULT) {
        this.IS_DEFAULT = IS_DEFAULT;
    }
}
