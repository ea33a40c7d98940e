package com.galdador.model;

import java.io.Serializable;

/**
 * An uploaded image of a report case; IMG_KY is its key.
 */
public class TReportImageInfo implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String IMG_KY;
    private String IMAGE_PATH;

    public String getIMG_KY() {
        return IMG_KY;
    }

    public void setIMG_KY(String IMG_KY) {
        this.IMG_KY = IMG_KY;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    @Override
    public String getKey() {
        return IMG_KY;
    }
}
