/*
 * Holds the HttpResult and a list of CustomSession entries as its model; unlike the generic
 * CommonResponse it fixes the model type, and it names it fully qualified instead of importing it.
 */
package com.galdador.ehealth.response;

/**
 * Reply of the customer-service calls: result + model, like CommonResponse.
 */
public class CustomSessionResponse {

    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    private java.util.List<com.galdador.model.CustomSession> model;

    public java.util.List<com.galdador.model.CustomSession> getModel() {
        return model;
    }

    public void setModel(java.util.List<com.galdador.model.CustomSession> model) {
        this.model = model;
    }
}
