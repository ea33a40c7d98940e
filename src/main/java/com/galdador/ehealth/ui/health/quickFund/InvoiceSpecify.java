/*
 * Carries one invoice line as returned by getFundInvoiceLInfo, with all values as strings and a
 * list of item details. InvoiceDetailActivity builds each row of its line text from resName,
 * resAmount, resUnit and resPricesum; it reads neither rcdRemark nor the item list.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;
import java.util.List;

/**
 * A recognised line of an invoice, with its item details.
 */
public class InvoiceSpecify implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resName;
    private String resUnit;
    /**
     * resAmount is printed directly before resUnit with no space between them, so amount "2" and
     * unit "盒" read "2盒".
     */
    private String resAmount;
    private String resPricesum;
    private String rcdRemark;
    /**
     * May be null; for the line to be serialized, every element must be Serializable, which
     * InvoiceItemDetail is.
     */
    private List<InvoiceItemDetail> invoiceItemDetail;

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResUnit() {
        return resUnit;
    }

    public void setResUnit(String resUnit) {
        this.resUnit = resUnit;
    }

    public String getResAmount() {
        return resAmount;
    }

    public void setResAmount(String resAmount) {
        this.resAmount = resAmount;
    }

    public String getResPricesum() {
        return resPricesum;
    }

    public void setResPricesum(String resPricesum) {
        this.resPricesum = resPricesum;
    }

    public String getRcdRemark() {
        return rcdRemark;
    }

    public void setRcdRemark(String rcdRemark) {
        this.rcdRemark = rcdRemark;
    }

    public List<InvoiceItemDetail> getInvoiceItemDetail() {
        return invoiceItemDetail;
    }

    public void setInvoiceItemDetail(List<InvoiceItemDetail> invoiceItemDetail) {
        this.invoiceItemDetail = invoiceItemDetail;
    }
}
