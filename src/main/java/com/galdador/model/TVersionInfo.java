/*
 * Holds the latest version number, name, description and download address as plain strings with
 * direct getters and setters.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * Latest app version information, read by UpdateManager.
 */
public class TVersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * VERSION_CODE is text, and as strings "10" is less than "9", so a newer-version check needs
     * the parsed integer. Integer.parseInt on null or an empty value throws NumberFormatException.
     */
    private String VERSION_CODE;
    private String VERSION_NAME;
    private String VERSION_DESC;
    private String DOWNLOAD_URL;

    public String getVERSION_CODE() {
        return VERSION_CODE;
    }

    public void setVERSION_CODE(String VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }

    public String getVERSION_NAME() {
        return VERSION_NAME;
    }

    public void setVERSION_NAME(String VERSION_NAME) {
        this.VERSION_NAME = VERSION_NAME;
    }

    public String getVERSION_DESC() {
        return VERSION_DESC;
    }

    public void setVERSION_DESC(String VERSION_DESC) {
        this.VERSION_DESC = VERSION_DESC;
    }

    public String getDOWNLOAD_URL() {
        return DOWNLOAD_URL;
    }

    public void setDOWNLOAD_URL(String DOWNLOAD_URL) {
        this.DOWNLOAD_URL = DOWNLOAD_URL;
    }
}
