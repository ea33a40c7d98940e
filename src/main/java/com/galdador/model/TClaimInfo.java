/*
 * Serializable bean of seventeen String fields, each with a plain getter and setter. Nothing is
 * validated, converted or computed from other fields. Amounts and dates come in and go out as
 * text: display can use them directly, but arithmetic or date comparison needs parsing with a null
 * check.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A claim as listed by the claim query.
 */
public class TClaimInfo implements Serializable {

    /**
     * Fixed so serialized claims stay readable after compatible edits; changing it breaks older
     * serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key and id are separate strings, and the class never fills one from the other.
     */
    private String CLIM_KY;
    private String CLIM_ID;
    private String REPORT_ID;
    private String REPORT_TYPE;
    private String CLIM_TYPE_DESC;
    private String CLBC_CREATE_DT;
    /**
     * CLBP_APPLY_AMT and CLIM_APPLY_AMT are independent, with no relation enforced. A caller
     * summing amounts must parse each value, for example new BigDecimal("120.50"), and must skip
     * or reject nulls.
     */
    private String CLBP_APPLY_AMT;
    private String CLIM_APPLY_AMT;
    private String CLIM_REALPAY_AMT;
    /**
     * SYSV_QUEUE and SYSV_QUEUE_CODE are set separately, so code that branches on one must not
     * assume the other was filled.
     */
    private String SYSV_QUEUE;
    private String SYSV_QUEUE_CODE;
    /**
     * Held as a String, so leading zeros in the number are kept.
     */
    private String ACCNO;
    private String BANK_NAME;
    private String CLIM_INSURED_NAME;
    private String CLIM_TPA_RETURN_DT;
    /**
     * Start and end are not checked against each other, so an end before the start is stored as
     * given.
     */
    private String PSPS_START_DT;
    private String PSPS_END_DT;

    public String getCLIM_KY() {
        return CLIM_KY;
    }

    public void setCLIM_KY(String CLIM_KY) {
        this.CLIM_KY = CLIM_KY;
    }

    public String getCLIM_ID() {
        return CLIM_ID;
    }

    public void setCLIM_ID(String CLIM_ID) {
        this.CLIM_ID = CLIM_ID;
    }

    public String getREPORT_ID() {
        return REPORT_ID;
    }

    public void setREPORT_ID(String REPORT_ID) {
        this.REPORT_ID = REPORT_ID;
    }

    public String getREPORT_TYPE() {
        return REPORT_TYPE;
    }

    public void setREPORT_TYPE(String REPORT_TYPE) {
        this.REPORT_TYPE = REPORT_TYPE;
    }

    public String getCLIM_TYPE_DESC() {
        return CLIM_TYPE_DESC;
    }

    public void setCLIM_TYPE_DESC(String CLIM_TYPE_DESC) {
        this.CLIM_TYPE_DESC = CLIM_TYPE_DESC;
    }

    public String getCLBC_CREATE_DT() {
        return CLBC_CREATE_DT;
    }

    public void setCLBC_CREATE_DT(String CLBC_CREATE_DT) {
        this.CLBC_CREATE_DT = CLBC_CREATE_DT;
    }

    public String getCLBP_APPLY_AMT() {
        return CLBP_APPLY_AMT;
    }

    public void setCLBP_APPLY_AMT(String CLBP_APPLY_AMT) {
        this.CLBP_APPLY_AMT = CLBP_APPLY_AMT;
    }

    public String getCLIM_APPLY_AMT() {
        return CLIM_APPLY_AMT;
    }

    public void setCLIM_APPLY_AMT(String CLIM_APPLY_AMT) {
        this.CLIM_APPLY_AMT = CLIM_APPLY_AMT;
    }

    public String getCLIM_REALPAY_AMT() {
        return CLIM_REALPAY_AMT;
    }

    public void setCLIM_REALPAY_AMT(String CLIM_REALPAY_AMT) {
        this.CLIM_REALPAY_AMT = CLIM_REALPAY_AMT;
    }

    public String getSYSV_QUEUE() {
        return SYSV_QUEUE;
    }

    public void setSYSV_QUEUE(String SYSV_QUEUE) {
        this.SYSV_QUEUE = SYSV_QUEUE;
    }

    public String getSYSV_QUEUE_CODE() {
        return SYSV_QUEUE_CODE;
    }

    public void setSYSV_QUEUE_CODE(String SYSV_QUEUE_CODE) {
        this.SYSV_QUEUE_CODE = SYSV_QUEUE_CODE;
    }

    public String getACCNO() {
        return ACCNO;
    }

    public void setACCNO(String ACCNO) {
        this.ACCNO = ACCNO;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public String getCLIM_INSURED_NAME() {
        return CLIM_INSURED_NAME;
    }

    public void setCLIM_INSURED_NAME(String CLIM_INSURED_NAME) {
        this.CLIM_INSURED_NAME = CLIM_INSURED_NAME;
    }

    public String getCLIM_TPA_RETURN_DT() {
        return CLIM_TPA_RETURN_DT;
    }

    public void setCLIM_TPA_RETURN_DT(String CLIM_TPA_RETURN_DT) {
        this.CLIM_TPA_RETURN_DT = CLIM_TPA_RETURN_DT;
    }

    public String getPSPS_START_DT() {
        return PSPS_START_DT;
    }

    public void setPSPS_START_DT(String PSPS_START_DT) {
        this.PSPS_START_DT = PSPS_START_DT;
    }

    public String getPSPS_END_DT() {
        return PSPS_END_DT;
    }

    public void setPSPS_END_DT(String PSPS_END_DT) {
        this.PSPS_END_DT = PSPS_END_DT;
    }
}
