/*
 * Minimal reply wrapper for calls whose whole answer is the HttpResult status code and message.
 */
package com.galdador.ehealth.response;

/**
 * Reply carrying only a result.
 */
public class ResultResponse {

    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }
}
