/*
 * Reply wrapper pairing the call's HttpResult with a list of TClaimInfo rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TClaimInfo;
import java.util.List;

/**
 * Reply carrying a result and a list of TClaimInfo.
 */
public class ClaimListResponse {

    private HttpResult result;
    private List<TClaimInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TClaimInfo> getModel() {
        return model;
    }

    public void setModel(List<TClaimInfo> model) {
        this.model = model;
    }
}
