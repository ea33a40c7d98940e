/*
 * Serializable bean of four Strings that also implements IUpload. Upload code can therefore read
 * its key through getKey without knowing the concrete type.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * An uploaded bill-list image of a batch; SEQ_KY is its key, IMAGE_PATH its file on the server.
 */
public class TBatchBill implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String SEQ_KY;
    private String MBBC_KY;
    private String IMAGE_PATH;
    private String IMAGE_NAME;

    public String getSEQ_KY() {
        return SEQ_KY;
    }

    public void setSEQ_KY(String SEQ_KY) {
        this.SEQ_KY = SEQ_KY;
    }

    public String getMBBC_KY() {
        return MBBC_KY;
    }

    public void setMBBC_KY(String MBBC_KY) {
        this.MBBC_KY = MBBC_KY;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getIMAGE_NAME() {
        return IMAGE_NAME;
    }

    public void setIMAGE_NAME(String IMAGE_NAME) {
        this.IMAGE_NAME = IMAGE_NAME;
    }

    /**
     * Returns SEQ_KY itself, so setting SEQ_KY is what changes the upload key; the key is not
     * stored separately.
     */
    @Override
    public String getKey() {
        return SEQ_KY;
    }
}
