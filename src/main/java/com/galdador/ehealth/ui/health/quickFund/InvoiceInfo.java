package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * An invoice image of a quick-fund report: IMAGE_URL relative to the server URL, INP_TEMP1 the
 * invoice kind ("CZ" or "ZZS").
 */
public class InvoiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String IMG_KY;
    private String IMEY_KY;
    /**
     * A relative path. InvoiceAdapter prefixes the server URL before loading the image.
     */
    private String IMAGE_URL;
    /**
     * InvoiceAdapter shows "CZ" and "ZZS" by name and any other value as is.
     */
    private String INP_TEMP1;

    public String getIMG_KY() {
        return IMG_KY;
    }

    public void setIMG_KY(String IMG_KY) {
        this.IMG_KY = IMG_KY;
    }

    public String getIMEY_KY() {
        return IMEY_KY;
    }

    public void setIMEY_KY(String IMEY_KY) {
        this.IMEY_KY = IMEY_KY;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }

    public String getINP_TEMP1() {
        return INP_TEMP1;
    }

    public void setINP_TEMP1(String INP_TEMP1) {
        this.INP_TEMP1 = INP_TEMP1;
    }
}
