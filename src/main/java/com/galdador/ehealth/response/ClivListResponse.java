/*
 * Reply wrapper pairing the call's HttpResult with a list of TClivbaseInfo rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TClivbaseInfo;
import java.util.List;

/**
 * Reply carrying a result and a list of TClivbaseInfo.
 */
public class ClivListResponse {

    private HttpResult result;
    private List<TClivbaseInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TClivbaseInfo> getModel() {
        return model;
    }

    public void setModel(List<TClivbaseInfo> model) {
        this.model = model;
    }
}
