package com.galdador.model;

import java.io.Serializable;

/**
 * File information for a policy download; FILE_URL is where the file is fetched from.
 */
public class TFileDownload implements Serializable {

    /**
     * Fixed at 1, so adding fields keeps older serialized objects readable.
     */
    private static final long serialVersionUID = 1L;

    private String FILE_URL;

    public String getFILE_URL() {
        return FILE_URL;
    }

    public void setFILE_URL(String FILE_URL) {
        this.FILE_URL = FILE_URL;
    }
}
