package com.galdador.ehealth.response;

/**
 * Reply of which only the result is mapped.
 */
public class MagazineContentResponse {

    /**
     * Same shape as ResultResponse: only the result is held.
     */
    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }
}
