package com.galdador.model;

import java.io.Serializable;

/**
 * An image of a claim: its server path (fetched through Info/DownloadImage.ashx) and its kind.
 */
public class TClaimImage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A path on the server, not a full URL, so it cannot be loaded as it stands.
     */
    private String IMAGE_PATH;
    private String IMAGE_TYPE_DESC;

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getIMAGE_TYPE_DESC() {
        return IMAGE_TYPE_DESC;
    }

    public void setIMAGE_TYPE_DESC(String IMAGE_TYPE_DESC) {
        this.IMAGE_TYPE_DESC = IMAGE_TYPE_DESC;
    }
}
