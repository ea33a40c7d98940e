/*
 * Holds one guide entry as plain strings: product, drug, illness and price, plus the store's
 * province, name, address and phone. Each field has a direct getter and setter with no validation.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A targeted-drug guide entry.
 */
public class TargetInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String PRODUCT_NAME;
    private String DRUG_NAME;
    private String ILLNESS;
    /**
     * PRICE is text, so it is kept exactly as received. Any sum or comparison needs parsing first,
     * and Double.parseDouble on an empty value throws NumberFormatException.
     */
    private String PRICE;
    /**
     * PROVINCE is a plain string, so filtering by province matches only identical text.
     */
    private String PROVINCE;
    private String DRUG_STORE;
    private String DRUG_ADDRESS;
    /**
     * DRUG_TEL is text, which keeps leading zeros and separators that a numeric type would lose.
     */
    private String DRUG_TEL;
    private String REMARK;

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getDRUG_NAME() {
        return DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }

    public String getILLNESS() {
        return ILLNESS;
    }

    public void setILLNESS(String ILLNESS) {
        this.ILLNESS = ILLNESS;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getDRUG_STORE() {
        return DRUG_STORE;
    }

    public void setDRUG_STORE(String DRUG_STORE) {
        this.DRUG_STORE = DRUG_STORE;
    }

    public String getDRUG_ADDRESS() {
        return DRUG_ADDRESS;
    }

    public void setDRUG_ADDRESS(String DRUG_ADDRESS) {
        this.DRUG_ADDRESS = DRUG_ADDRESS;
    }

    public String getDRUG_TEL() {
        return DRUG_TEL;
    }

    public void setDRUG_TEL(String DRUG_TEL) {
        this.DRUG_TEL = DRUG_TEL;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}
