package com.galdador.ehealth.response;

import com.galdador.model.TBatchInfo;

import java.util.List;

/**
 * The groups found by a group search: each row gives GPGP_KY, GPGP_NAME, PLPL_ID, MNG_ID and MNG_NICK_NAME.
 */
public class BatchGroupResponse {

    private HttpResult result;
    /**
     * One TBatchInfo per group row found by the search.
     */
    private List<TBatchInfo> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TBatchInfo> getModel() {
        return model;
    }

    public void setModel(List<TBatchInfo> model) {
        this.model = model;
    }
}
