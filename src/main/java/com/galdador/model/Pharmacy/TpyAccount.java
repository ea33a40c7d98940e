/*
 * Serializable single-field bean. The total is a String, so arithmetic needs parsing and a null
 * check.
 */
package com.galdador.model.Pharmacy;

import java.io.Serializable;

/**
 * Direct-pay account balance.
 */
public class TpyAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
