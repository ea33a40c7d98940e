/*
 * Reply wrapper pairing the call's HttpResult with a list of TDutybaseInfo rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TDutybaseInfo;
import java.util.List;

/**
 * Reply carrying a result and a list of TDutybaseInfo.
 */
public class DutyListResponse {

    private HttpResult result;
    private List<TDutybaseInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TDutybaseInfo> getModel() {
        return model;
    }

    public void setModel(List<TDutybaseInfo> model) {
        this.model = model;
    }
}
