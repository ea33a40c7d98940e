/*
 * Holds one configurable form field as plain strings. Each private field has a getter and setter
 * that read or write it unchanged, with no checks or conversion, so a null or empty value is kept
 * as given.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * Configuration of one form field: FIELD_NAME is a TReportCaseInfo/YDReportCaseInfo field name,
 * IS_SHOW/IS_REQUIRED are "Y"/"N", SEQ is an integer as text.
 */
public class TFieldConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String FIELD_NAME;
    private String FIELD_DISP_NAME;
    private String IS_REQUIRED;
    private String IS_SHOW;
    /**
     * SEQ is text, and compared as text "10" sorts before "9", so ordering fields by it needs the
     * parsed integer value.
     */
    private String SEQ;

    public String getFIELD_NAME() {
        return FIELD_NAME;
    }

    public void setFIELD_NAME(String FIELD_NAME) {
        this.FIELD_NAME = FIELD_NAME;
    }

    public String getFIELD_DISP_NAME() {
        return FIELD_DISP_NAME;
    }

    public void setFIELD_DISP_NAME(String FIELD_DISP_NAME) {
        this.FIELD_DISP_NAME = FIELD_DISP_NAME;
    }

    public String getIS_REQUIRED() {
        return IS_REQUIRED;
    }

    public void setIS_REQUIRED(String IS_REQUIRED) {
        this.IS_REQUIRED = IS_REQUIRED;
    }

    public String getIS_SHOW() {
        return IS_SHOW;
    }

    public void setIS_SHOW(String IS_SHOW) {
        this.IS_SHOW = IS_SHOW;
    }

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }
}
