/*
 * Serializable bean of five String fields, each with a plain getter and setter. Nothing is
 * checked, and a field never set stays null.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A customer-service conversation or message, as the chat list shows it.
 */
public class CustomMessage implements Serializable {

    /**
     * Fixed so that serialized copies still read back after compatible edits to the class;
     * changing it makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String MESSAGE_ID;
    private String SESSION_ID;
    private String SENDER;
    private String CONTENT;
    /**
     * Held as text in whatever form it arrives, so sorting messages by time means parsing it in
     * the caller.
     */
    private String CREATE_DT;

    public String getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public String getSENDER() {
        return SENDER;
    }

    public void setSENDER(String SENDER) {
        this.SENDER = SENDER;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }
}
