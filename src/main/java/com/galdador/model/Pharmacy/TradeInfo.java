/*
 * Serializable bean of four String fields with plain accessors and no validation.
 */
package com.galdador.model.Pharmacy;

import java.io.Serializable;

/**
 * One trade of the direct-pay account (TradeListActivity): when, where, what kind and how much.
 */
public class TradeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String in whatever format it arrives; the class neither parses nor orders it.
     */
    private String tradeDate;
    private String storeName;
    private String tradeType;
    /**
     * The amount is text, so summing trades means parsing each value, and a null or non-numeric
     * entry makes that parse throw.
     */
    private String tradeAmt;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }
}
