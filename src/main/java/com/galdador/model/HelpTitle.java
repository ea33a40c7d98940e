/*
 * Serializable bean of three Strings with plain getters and setters; unset fields stay null.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A row of the help, as the help screen shows it.
 */
public class HelpTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID and NAV_TITLE match the two fields of HelpType, and TITLE is the one this class adds.
     */
    private String ID;
    private String NAV_TITLE;
    private String TITLE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAV_TITLE() {
        return NAV_TITLE;
    }

    public void setNAV_TITLE(String NAV_TITLE) {
        this.NAV_TITLE = NAV_TITLE;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
