/*
 * Holds one policy's id and its start and end dates as plain strings, read and written unchanged
 * through getters and setters.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A policy of a member.
 */
public class TPolicyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String PLPL_ID;
    /**
     * The start and end dates are separate text values, and nothing here checks that the start
     * comes before the end.
     */
    private String PSPS_START_DT;
    private String PSPS_END_DT;

    public String getPLPL_ID() {
        return PLPL_ID;
    }

    public void setPLPL_ID(String PLPL_ID) {
        this.PLPL_ID = PLPL_ID;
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
