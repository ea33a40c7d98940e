/*
 * Carries one item of an invoice line as strings received from the server (name, quantity, unit
 * and total amount); an InvoiceSpecify holds a list of these.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * An item detail of an invoice line.
 */
public class InvoiceItemDetail implements Serializable {

    /**
     * The fixed version id lets instances be serialized together with the InvoiceSpecify that
     * holds them.
     */
    private static final long serialVersionUID = 1L;

    private String clsdName;
    /**
     * Quantity is a string, so no numeric check or rounding happens here.
     */
    private String clsdQuantity;
    private String clsdUnit;
    private String clsdTotalAmt;

    public String getClsdName() {
        return clsdName;
    }

    public void setClsdName(String clsdName) {
        this.clsdName = clsdName;
    }

    public String getClsdQuantity() {
        return clsdQuantity;
    }

    public void setClsdQuantity(String clsdQuantity) {
        this.clsdQuantity = clsdQuantity;
    }

    public String getClsdUnit() {
        return clsdUnit;
    }

    public void setClsdUnit(String clsdUnit) {
        this.clsdUnit = clsdUnit;
    }

    public String getClsdTotalAmt() {
        return clsdTotalAmt;
    }

    public void setClsdTotalAmt(String clsdTotalAmt) {
        this.clsdTotalAmt = clsdTotalAmt;
    }
}
