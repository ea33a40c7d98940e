/*
 * Reply wrapper pairing the call's HttpResult with a list of TPolicyInfo rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TPolicyInfo;
import java.util.List;

/**
 * Reply carrying a result and a list of TPolicyInfo.
 */
public class PolicyInfoResponse {

    private HttpResult result;
    private List<TPolicyInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TPolicyInfo> getModel() {
        return model;
    }

    public void setModel(List<TPolicyInfo> model) {
        this.model = model;
    }
}
