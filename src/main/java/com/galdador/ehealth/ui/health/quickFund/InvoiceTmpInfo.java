/*
 * Carries one invoice as the path, type, code, number, date, check and value strings, so it can
 * pass between screens as a serializable extra. No field is checked or parsed here, so any of them
 * may be null or empty.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * An invoice captured on the invoice screen, handed to the invoice list for upload.
 */
public class InvoiceTmpInfo implements Serializable {

    /**
     * With a fixed version id, serialized instances stay readable after compatible changes such as
     * added fields.
     */
    private static final long serialVersionUID = 1L;

    private String path;
    private String type;
    private String code;
    private String number;
    private String date;
    private String check;
    private String value;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
