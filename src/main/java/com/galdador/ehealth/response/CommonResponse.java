/*
 * Generic form of the result-plus-model replies, where T is the payload type, so one class serves
 * any call whose model is a single object or a list.
 */
package com.galdador.ehealth.response;

/**
 * Reply carrying a result and a model.
 */
public class CommonResponse<T> {

    private HttpResult result;
    private T model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
