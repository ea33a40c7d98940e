package com.galdador.model;

import java.io.Serializable;

/**
 * Banner image of the main screen; IMG_PATH is relative to the server URL.
 */
public class TBarImg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as received. This class adds no base URL, so callers must.
     */
    private String IMG_PATH;

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public void setIMG_PATH(String IMG_PATH) {
        this.IMG_PATH = IMG_PATH;
    }
}
