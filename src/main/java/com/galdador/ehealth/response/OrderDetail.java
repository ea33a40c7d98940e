/*
 * Holds one line of a drug order as plain data: order id, drug name, quantity, unit price, actual
 * and discount amounts, claim and self-pay totals, order time, and three record fields. Every
 * field has its own getter and setter. No value is checked, converted or derived from another one.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/**
 * It implements Serializable, so a whole instance can be placed in an Intent extra or a Bundle and
 * read back with all of its fields.
 */
public class OrderDetail implements Serializable {
    /* 订单号 */
    private String orderId;

    /**
     * yfOrdeKy and yfOrdKy are two separate int fields with nearly the same name. Each getter and
     * setter pair reads or writes only its own field.
     */
    public int getYfOrdeKy() {
        return yfOrdeKy;
    }

    public void setYfOrdeKy(int yfOrdeKy) {
        this.yfOrdeKy = yfOrdeKy;
    }

    private int yfOrdeKy;

    public int getYfOrdKy() {
        return yfOrdKy;
    }

    public void setYfOrdKy(int yfOrdKy) {
        this.yfOrdKy = yfOrdKy;
    }

    private int yfOrdKy;

    /* 药品名称 */
    private String tradeName;

    /* 购买数量 */
    private float amount;

    /* 单价 */
    private float unitPrice;

    /* 实际金额 */
    private float totalAmt;

    /* 优惠金额 */
    private float preferentialAmt;

    /* 理赔总金额 */
    private String paymentAmt;

    /* 自费总金额 */
    private String selfAmt;

    /* 下单时间 */
    private String createDt;

    private String rcdSts;

    public String getRcdDtstmp() {
        return rcdDtstmp;
    }

    public void setRcdDtstmp(String rcdDtstmp) {
        this.rcdDtstmp = rcdDtstmp;
    }

    private String rcdDtstmp;

    private String rcdUserid;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    /**
     * Quantity is a float, so fractional amounts can be stored. Nothing here links it to unitPrice
     * or totalAmt.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * This returns the last value that was set. It is not worked out from amount times unitPrice
     * minus the discount.
     */
    public float getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(float totalAmt) {
        this.totalAmt = totalAmt;
    }

    public float getPreferentialAmt() {
        return preferentialAmt;
    }

    public void setPreferentialAmt(float preferentialAmt) {
        this.preferentialAmt = preferentialAmt;
    }

    /**
     * The claim and self-pay totals are Strings, unlike the float amounts. A caller doing
     * arithmetic must parse them itself and handle null or non-numeric text.
     */
    public String getPaymentAmt() {
        return paymentAmt;
    }

    public void setPaymentAmt(String paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public String getSelfAmt() {
        return selfAmt;
    }

    public void setSelfAmt(String selfAmt) {
        this.selfAmt = selfAmt;
    }

    /**
     * The order time is kept as a String in whatever format the setter received, and nothing here
     * parses it.
     */
    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getRcdSts() {
        return rcdSts;
    }

    public void setRcdSts(String rcdSts) {
        this.rcdSts = rcdSts;
    }


    public String getRcdUserid() {
        return rcdUserid;
    }

    public void setRcdUserid(String rcdUserid) {
        this.rcdUserid = rcdUserid;
    }


}
