/*
 * A Serializable holder for one duty's code, name and amount, all kept as strings, so it can
 * travel in intent extras. DutyInfoAdapter reads the name and the amount.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * A duty entry shown by the duty dialog: its code, name and insured amount.
 */
public class DutyBaseList implements Serializable {

    /**
     * A fixed value, so serialized instances stay readable while the fields do not change.
     */
    private static final long serialVersionUID = 1L;

    private String GETDUTY_CD;
    private String GETDUTY_NAME;
    /**
     * The amount is kept as text and shown as received, without being parsed.
     */
    private String GETDUTY_AMT;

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

    public String getGETDUTY_AMT() {
        return GETDUTY_AMT;
    }

    public void setGETDUTY_AMT(String GETDUTY_AMT) {
        this.GETDUTY_AMT = GETDUTY_AMT;
    }
}
