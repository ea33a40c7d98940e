/*
 * Holds the HttpResult and a single CustomSession as its model, not a list as in
 * CustomSessionResponse, and names the type fully qualified instead of importing it.
 */
package com.galdador.ehealth.response;

/**
 * Reply of the customer-service calls: result + model, like CommonResponse.
 */
public class SessionMessageResponse {

    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    private com.galdador.model.CustomSession model;

    public com.galdador.model.CustomSession getModel() {
        return model;
    }

    public void setModel(com.galdador.model.CustomSession model) {
        this.model = model;
    }
}
