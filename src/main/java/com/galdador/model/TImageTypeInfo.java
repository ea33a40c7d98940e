package com.galdador.model;

import java.io.Serializable;

/**
 * An image type of a case type: IMG_TYPE its code, IMG_TYPE_NAME its title, IMG_NO the number of its first image
 * (the n-th image gets IMG_NO + n), IS_REQUIRED "Y" when a report needs at least one such image.
 */
public class TImageTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Image rows give this code in their own IMG_TYPE to say which type they belong to.
     */
    private String IMG_TYPE;
    private String IMG_TYPE_NAME;
    /**
     * This is text, so parse it before adding. With IMG_NO "10" the second image is 12, whereas
     * "10" + 2 in Java yields "102".
     */
    private String IMG_NO;
    private String IS_REQUIRED;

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
}
