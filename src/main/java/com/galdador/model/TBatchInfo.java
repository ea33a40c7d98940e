/*
 * Serializable bean of nineteen String fields, each with a plain getter and setter, with no
 * validation and no derived values. Keys, ids, free text, dates and numeric-looking values are all
 * held as text. Callers parse what they need and handle null for any field left unset.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A claim batch (MBBC_KY its key, CLBC_KY its claim batch key).
 */
public class TBatchInfo implements Serializable {

    /**
     * Held at 1. Any change to it makes earlier serialized batches fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private String MBBC_KY;
    private String CLBC_KY;
    /**
     * Two more batch ids beside the keys above; all four stay independent, and none is filled from
     * another.
     */
    private String CLBC_BATCH_ID;
    private String CLNT_BATCH_ID;
    /**
     * The three _CNT fields are Strings, so comparing or adding them needs Integer.parseInt, which
     * throws NumberFormatException on null or non-digit text.
     */
    private String CLBC_ORI_CLAIM_CNT;
    private String CLBC_ORI_PAPER_CNT;
    private String CLBC_SEQ_CNT;
    /**
     * COMMENT and CREATE_COMMENT are distinct text fields, and setting one leaves the other
     * unchanged.
     */
    private String COMMENT;
    private String CREATE_COMMENT;
    /**
     * A text date with no format enforced here, so parsing is up to the reader.
     */
    private String CREATE_DT;
    /**
     * Three pairs each put an id next to its display text: COMP_ID with COMP_NAME, GPGP_KY with
     * GPGP_NAME, and MNG_ID with MNG_NICK_NAME. They are stored apart, so editing one does not
     * touch its partner.
     */
    private String COMP_ID;
    private String COMP_NAME;
    private String GPGP_KY;
    private String GPGP_NAME;
    private String MNG_ID;
    private String MNG_NICK_NAME;
    private String PLPL_ID;
    private String SCAN_CITY;
    /**
     * Plain text, with no list of allowed values attached by the class.
     */
    private String SYSV_QUEUE;

    public String getMBBC_KY() {
        return MBBC_KY;
    }

    public void setMBBC_KY(String MBBC_KY) {
        this.MBBC_KY = MBBC_KY;
    }

    public String getCLBC_KY() {
        return CLBC_KY;
    }

    public void setCLBC_KY(String CLBC_KY) {
        this.CLBC_KY = CLBC_KY;
    }

    public String getCLBC_BATCH_ID() {
        return CLBC_BATCH_ID;
    }

    public void setCLBC_BATCH_ID(String CLBC_BATCH_ID) {
        this.CLBC_BATCH_ID = CLBC_BATCH_ID;
    }

    public String getCLNT_BATCH_ID() {
        return CLNT_BATCH_ID;
    }

    public void setCLNT_BATCH_ID(String CLNT_BATCH_ID) {
        this.CLNT_BATCH_ID = CLNT_BATCH_ID;
    }

    public String getCLBC_ORI_CLAIM_CNT() {
        return CLBC_ORI_CLAIM_CNT;
    }

    public void setCLBC_ORI_CLAIM_CNT(String CLBC_ORI_CLAIM_CNT) {
        this.CLBC_ORI_CLAIM_CNT = CLBC_ORI_CLAIM_CNT;
    }

    public String getCLBC_ORI_PAPER_CNT() {
        return CLBC_ORI_PAPER_CNT;
    }

    public void setCLBC_ORI_PAPER_CNT(String CLBC_ORI_PAPER_CNT) {
        this.CLBC_ORI_PAPER_CNT = CLBC_ORI_PAPER_CNT;
    }

    public String getCLBC_SEQ_CNT() {
        return CLBC_SEQ_CNT;
    }

    public void setCLBC_SEQ_CNT(String CLBC_SEQ_CNT) {
        this.CLBC_SEQ_CNT = CLBC_SEQ_CNT;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getCREATE_COMMENT() {
        return CREATE_COMMENT;
    }

    public void setCREATE_COMMENT(String CREATE_COMMENT) {
        this.CREATE_COMMENT = CREATE_COMMENT;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getCOMP_NAME() {
        return COMP_NAME;
    }

    public void setCOMP_NAME(String COMP_NAME) {
        this.COMP_NAME = COMP_NAME;
    }

    public String getGPGP_KY() {
        return GPGP_KY;
    }

    public void setGPGP_KY(String GPGP_KY) {
        this.GPGP_KY = GPGP_KY;
    }

    public String getGPGP_NAME() {
        return GPGP_NAME;
    }

    public void setGPGP_NAME(String GPGP_NAME) {
        this.GPGP_NAME = GPGP_NAME;
    }

    public String getMNG_ID() {
        return MNG_ID;
    }

    public void setMNG_ID(String MNG_ID) {
        this.MNG_ID = MNG_ID;
    }

    public String getMNG_NICK_NAME() {
        return MNG_NICK_NAME;
    }

    public void setMNG_NICK_NAME(String MNG_NICK_NAME) {
        this.MNG_NICK_NAME = MNG_NICK_NAME;
    }

    public String getPLPL_ID() {
        return PLPL_ID;
    }

    public void setPLPL_ID(String PLPL_ID) {
        this.PLPL_ID = PLPL_ID;
    }

    public String getSCAN_CITY() {
        return SCAN_CITY;
    }

    public void setSCAN_CITY(String SCAN_CITY) {
        this.SCAN_CITY = SCAN_CITY;
    }

    public String getSYSV_QUEUE() {
        return SYSV_QUEUE;
    }

    public void setSYSV_QUEUE(String SYSV_QUEUE) {
        this.SYSV_QUEUE = SYSV_QUEUE;
    }
}
