package com.galdador.model;

import java.io.Serializable;

/**
 * An uploaded image of a batch; IMG_KY is its key.
 */
public class TBatchImage implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String IMG_KY;

    public String getIMG_KY() {
        return IMG_KY;
    }

    public void setIMG_KY(String IMG_KY) {
        this.IMG_KY = IMG_KY;
    }

    /**
     * Returns the same value as getIMG_KY, since both read the one field.
     */
    @Override
    public String getKey() {
        return IMG_KY;
    }
}
