/*
 * Serializable bean of six String fields with plain getters and setters. No field is checked or
 * derived from another.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * The bank account on record for the user.
 */
public class TBankInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String CON_KY;
    /**
     * Kept as a String, so leading zeros and any length survive unchanged.
     */
    private String ACCT_NO;
    private String ACCT_NAME;
    /**
     * The bank code and bank name are set separately, so a caller changing one must also set the
     * other to keep them consistent.
     */
    private String ACCT_BANK_CODE;
    private String ACCT_BANK_NAME;
    private String ACCT_BANKSITE;

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getACCT_NO() {
        return ACCT_NO;
    }

    public void setACCT_NO(String ACCT_NO) {
        this.ACCT_NO = ACCT_NO;
    }

    public String getACCT_NAME() {
        return ACCT_NAME;
    }

    public void setACCT_NAME(String ACCT_NAME) {
        this.ACCT_NAME = ACCT_NAME;
    }

    public String getACCT_BANK_CODE() {
        return ACCT_BANK_CODE;
    }

    public void setACCT_BANK_CODE(String ACCT_BANK_CODE) {
        this.ACCT_BANK_CODE = ACCT_BANK_CODE;
    }

    public String getACCT_BANK_NAME() {
        return ACCT_BANK_NAME;
    }

    public void setACCT_BANK_NAME(String ACCT_BANK_NAME) {
        this.ACCT_BANK_NAME = ACCT_BANK_NAME;
    }

    public String getACCT_BANKSITE() {
        return ACCT_BANKSITE;
    }

    public void setACCT_BANKSITE(String ACCT_BANKSITE) {
        this.ACCT_BANKSITE = ACCT_BANKSITE;
    }
}
