package com.galdador.ehealth.response;

/**
 * Reply carrying a result and the URL of a note file.
 */
public class AdviceNoteResponse {

    private HttpResult result;
    /**
     * url sits at the top level beside result, not under a model field as in CommonResponse.
     */
    private String url;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
