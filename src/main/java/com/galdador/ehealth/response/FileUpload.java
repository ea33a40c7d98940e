package com.galdador.ehealth.response;

/**
 * Reply data of a drug-store file upload: url is the stored file's relative path.
 */
public class FileUpload {

    /**
     * A relative path, so a base address must be put in front before it can be opened.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
