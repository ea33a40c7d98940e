package com.galdador.model;

import java.io.Serializable;

/**
 * A duty (benefit) of a claim.
 */
public class TDutybaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String CLIM_KY;
    private String GETDUTY_CD;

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
}
