package com.galdador.model;

import java.io.Serializable;

/**
 * An uploaded image of a report case; IMG_KY is its key, IMAGE_PATH its file on the server (relative to the
 * server URL), IMG_TYPE/IMG_NO its image type and number.
 */
public class TReportImageInfo implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String IMG_KY;
    /**
     * Relative to the server URL, so join the two before loading, since the path alone has no
     * host.
     */
    private String IMAGE_PATH;
    /**
     * Key of the owning case, the same value as YDReportCaseInfo.REPT_KY.
     */
    private String REPT_KY;
    private String IMG_TYPE;
    private String IMG_NO;
    private String IMAGE_NAME;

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

    public String getREPT_KY() {
        return REPT_KY;
    }

    public void setREPT_KY(String REPT_KY) {
        this.REPT_KY = REPT_KY;
    }

    public String getIMG_TYPE() {
        return IMG_TYPE;
    }

    public void setIMG_TYPE(String IMG_TYPE) {
        this.IMG_TYPE = IMG_TYPE;
    }

    public String getIMG_NO() {
        return IMG_NO;
    }

    public void setIMG_NO(String IMG_NO) {
        this.IMG_NO = IMG_NO;
    }

    public String getIMAGE_NAME() {
        return IMAGE_NAME;
    }

    public void setIMAGE_NAME(String IMAGE_NAME) {
        this.IMAGE_NAME = IMAGE_NAME;
    }

    @Override
    public String getKey() {
        // The IUpload key is IMG_KY and never the path.
        return IMG_KY;
    }
}
