/*
 * Holds one recognised invoice as received from the server, with all values as strings and a
 * nested holder of payment amounts. InvoiceDetailActivity reads it from an intent extra and shows
 * the codes, numbers, names and amount. It shows the reject reason unless clivRejectCode is "00"
 * and marks the invoice invalid when resDel is "Y"; clivKy is the key it sends to load the
 * invoice's lines.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * A recognised invoice of a quick-fund report (resKprq is the issue date text, resDel "Y" marks it
 * deleted, clivRejectCode "00" means not rejected), with its payment amounts.
 */
public class InvoiceDetail implements Serializable {
    /**
     * The fixed version id lets the object travel as an intent extra; the nested InvoiceExtras
     * must stay Serializable too, or writing the extra fails.
     */
    private static final long serialVersionUID = 1L;

    /**
     * InvoiceDetailActivity passes this key to getFundInvoiceLInfo to fetch the invoice's lines.
     */
    private String clivKy;
    private String resCode;
    private String resFpdm;
    private String resFphm;
    /**
     * Shown as received; no date parsing is done, so any format the server sends reaches the
     * screen unchanged.
     */
    private String resKprq;
    private String resGfmc;
    private String resXfmc;
    /**
     * The amount stays a string, so no rounding or number formatting is applied before display.
     */
    private String resGoodsamount;
    /**
     * Only the exact value "Y" shows the invalid-invoice mark; null, "y" or any other value does
     * not.
     */
    private String resDel;
    /**
     * Any value other than exactly "00", including null, makes the detail screen show the reject
     * panel with clivRejectDesc.
     */
    private String clivRejectCode;
    private String clivRejectDesc;
    /**
     * May be null; InvoiceDetailActivity does not read it.
     */
    private InvoiceExtras invoiceExtras;

    public String getClivKy() {
        return clivKy;
    }

    public void setClivKy(String clivKy) {
        this.clivKy = clivKy;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResFpdm() {
        return resFpdm;
    }

    public void setResFpdm(String resFpdm) {
        this.resFpdm = resFpdm;
    }

    public String getResFphm() {
        return resFphm;
    }

    public void setResFphm(String resFphm) {
        this.resFphm = resFphm;
    }

    public String getResKprq() {
        return resKprq;
    }

    public void setResKprq(String resKprq) {
        this.resKprq = resKprq;
    }

    public String getResGfmc() {
        return resGfmc;
    }

    public void setResGfmc(String resGfmc) {
        this.resGfmc = resGfmc;
    }

    public String getResXfmc() {
        return resXfmc;
    }

    public void setResXfmc(String resXfmc) {
        this.resXfmc = resXfmc;
    }

    public String getResGoodsamount() {
        return resGoodsamount;
    }

    public void setResGoodsamount(String resGoodsamount) {
        this.resGoodsamount = resGoodsamount;
    }

    public String getResDel() {
        return resDel;
    }

    public void setResDel(String resDel) {
        this.resDel = resDel;
    }

    public String getClivRejectCode() {
        return clivRejectCode;
    }

    public void setClivRejectCode(String clivRejectCode) {
        this.clivRejectCode = clivRejectCode;
    }

    public String getClivRejectDesc() {
        return clivRejectDesc;
    }

    public void setClivRejectDesc(String clivRejectDesc) {
        this.clivRejectDesc = clivRejectDesc;
    }

    public InvoiceExtras getInvoiceExtras() {
        return invoiceExtras;
    }

    public void setInvoiceExtras(InvoiceExtras invoiceExtras) {
        this.invoiceExtras = invoiceExtras;
    }

    /**
     * Payment amounts of an invoice.
     */
    public static class InvoiceExtras implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Each amount is kept as the string received, and InvoiceDetailActivity reads none of
         * them.
         */
        private String clivShipFundpayAmt;
        private String clivOthpayAmt;
        private String clivCashpayAmt;
        private String clivAccountPayAmt;
        private String clivIndividualAmt;
        private String clivCashAmt;

        public String getClivShipFundpayAmt() {
            return clivShipFundpayAmt;
        }

        public void setClivShipFundpayAmt(String clivShipFundpayAmt) {
            this.clivShipFundpayAmt = clivShipFundpayAmt;
        }

        public String getClivOthpayAmt() {
            return clivOthpayAmt;
        }

        public void setClivOthpayAmt(String clivOthpayAmt) {
            this.clivOthpayAmt = clivOthpayAmt;
        }

        public String getClivCashpayAmt() {
            return clivCashpayAmt;
        }

        public void setClivCashpayAmt(String clivCashpayAmt) {
            this.clivCashpayAmt = clivCashpayAmt;
        }

        public String getClivAccountPayAmt() {
            return clivAccountPayAmt;
        }

        public void setClivAccountPayAmt(String clivAccountPayAmt) {
            this.clivAccountPayAmt = clivAccountPayAmt;
        }

        public String getClivIndividualAmt() {
            return clivIndividualAmt;
        }

        public void setClivIndividualAmt(String clivIndividualAmt) {
            this.clivIndividualAmt = clivIndividualAmt;
        }

        public String getClivCashAmt() {
            return clivCashAmt;
        }

        public void setClivCashAmt(String clivCashAmt) {
            this.clivCashAmt = clivCashAmt;
        }
    }
}
