package com.galdador.model;

import java.io.Serializable;

/**
 * An uploaded bill-list image of a batch; SEQ_KY is its key.
 */
public class TBatchBill implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String SEQ_KY;

    public String getSEQ_KY() {
        return SEQ_KY;
    }

    public void setSEQ_KY(String SEQ_KY) {
        this.SEQ_KY = SEQ_KY;
    }

    @Override
    public String getKey() {
        return SEQ_KY;
    }
}
