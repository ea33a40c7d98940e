/*
 * Serializable bean of five String fields with plain getters and setters, no checks, and null for
 * anything never set.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A customer-service conversation or message, as the chat list shows it.
 */
public class CustomSession implements Serializable {

    /**
     * Kept constant so serialized sessions stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private String SESSION_ID;
    private String TITLE;
    /**
     * Free text, and the class defines no allowed values, so any meaning is up to the code reading
     * it.
     */
    private String STATE;
    /**
     * Stored on the session itself, and nothing here keeps it in step with any CustomMessage
     * objects.
     */
    private String LAST_MESSAGE;
    private String CREATE_DT;

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getLAST_MESSAGE() {
        return LAST_MESSAGE;
    }

    public void setLAST_MESSAGE(String LAST_MESSAGE) {
        this.LAST_MESSAGE = LAST_MESSAGE;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }
}
