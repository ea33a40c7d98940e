package com.galdador.model;

import java.io.Serializable;

/**
 * An image of a payee account. The account's image list has, per image type configured for accounts, its uploaded
 * images (IMG_KY, IMAGE_PATH) or, when it has none, one row with an empty IMG_KY; the other fields as in
 * TImageTypeInfo.
 */
public class TReportConfigImageInfo implements IUpload, Serializable {

    private static final long serialVersionUID = 1L;

    private String IMG_KY;
    /**
     * Key of the payee account this image belongs to, matching TUserReportConfigInfo.CON_KY.
     */
    private String CON_KY;
    private String IMG_TYPE;
    /**
     * Taken from the image type, so all rows of one IMG_TYPE carry the same name, IMG_NO and
     * IS_REQUIRED.
     */
    private String IMG_TYPE_NAME;
    private String IMG_NO;
    private String IS_REQUIRED;
    private String IMAGE_PATH;
    private String IMAGE_NAME;

    public String getIMG_KY() {
        return IMG_KY;
    }

    public void setIMG_KY(String IMG_KY) {
        this.IMG_KY = IMG_KY;
    }

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getIMG_TYPE() {
        return IMG_TYPE;
    }

    public void setIMG_TYPE(String IMG_TYPE) {
        this.IMG_TYPE = IMG_TYPE;
    }

    public String getIMG_TYPE_NAME() {
        return IMG_TYPE_NAME;
    }

    public void setIMG_TYPE_NAME(String IMG_TYPE_NAME) {
        this.IMG_TYPE_NAME = IMG_TYPE_NAME;
    }

    public String getIMG_NO() {
        return IMG_NO;
    }

    public void setIMG_NO(String IMG_NO) {
        this.IMG_NO = IMG_NO;
    }

    public String getIS_REQUIRED() {
        return IS_REQUIRED;
    }

    public void setIS_REQUIRED(String IS_REQUIRED) {
        this.IS_REQUIRED = IS_REQUIRED;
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

    @Override
    public String getKey() {
        // Empty on the placeholder row of a type with no upload, so an empty key means no image
        // rather than a real one.
        return IMG_KY;
    }
}
