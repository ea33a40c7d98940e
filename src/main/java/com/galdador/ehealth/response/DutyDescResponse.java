/*
 * Reply wrapper pairing the call's HttpResult with a list of TDutyDesc rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TDutyDesc;
import java.util.List;

/**
 * Reply carrying a result and a list of TDutyDesc.
 */
public class DutyDescResponse {

    private HttpResult result;
    private List<TDutyDesc> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TDutyDesc> getModel() {
        return model;
    }

    public void setModel(List<TDutyDesc> model) {
        this.model = model;
    }
}
