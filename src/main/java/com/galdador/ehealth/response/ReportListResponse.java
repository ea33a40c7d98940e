/*
 * Reply wrapper pairing the call's HttpResult with a list of TReportCaseInfo rows; both fields
 * start null and are filled only through the setters, with no checks at all.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TReportCaseInfo;
import java.util.List;

/**
 * Reply carrying a result and a list of TReportCaseInfo.
 */
public class ReportListResponse {

    private HttpResult result;
    private List<TReportCaseInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TReportCaseInfo> getModel() {
        return model;
    }

    public void setModel(List<TReportCaseInfo> model) {
        this.model = model;
    }
}
