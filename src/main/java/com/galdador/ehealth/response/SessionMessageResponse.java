package com.galdador.ehealth.response;

/**
 * Reply named only in ApiService signatures; only its result is known.
 */
public class SessionMessageResponse {

    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }
}
