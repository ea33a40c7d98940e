/*
 * Serializable bean of five String fields with plain getters and setters and no checks.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A duty (benefit) of a claim: its name, the amount applied for and the amount paid.
 */
public class TDutybaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Same name as TClaimInfo's CLIM_KY, but nothing in this class links the two objects.
     */
    private String CLIM_KY;
    private String GETDUTY_CD;
    private String GETDUTY_NAME;
    /**
     * Both amounts are text and the class does not relate them, so compare them only after
     * parsing. As strings, "90" sorts after "100", while as numbers 90 is smaller.
     */
    private String CLDT_APPLY_AMT;
    private String CLDT_REALPAY_AMT;

    public String getCLIM_KY() {
        return CLIM_KY;
    }

    public void setCLIM_KY(String CLIM_KY) {
        this.CLIM_KY = CLIM_KY;
    }

    public String getGETDUTY_CD() {
        return GETDUTY_CD;
    }

    public void setGETDUTY_CD(String GETDUTY_CD) {
        this.GETDUTY_CD = GETDUTY_CD;
    }

    public String getGETDUTY_NAME() {
        return GETDUTY_NAME;
    }

    public void setGETDUTY_NAME(String GETDUTY_NAME) {
        this.GETDUTY_NAME = GETDUTY_NAME;
    }

    public String getCLDT_APPLY_AMT() {
        return CLDT_APPLY_AMT;
    }

    public void setCLDT_APPLY_AMT(String CLDT_APPLY_AMT) {
        this.CLDT_APPLY_AMT = CLDT_APPLY_AMT;
    }

    public String getCLDT_REALPAY_AMT() {
        return CLDT_REALPAY_AMT;
    }

    public void setCLDT_REALPAY_AMT(String CLDT_REALPAY_AMT) {
        this.CLDT_REALPAY_AMT = CLDT_REALPAY_AMT;
    }
}
