/*
 * Reply wrapper pairing the call's HttpResult with a list of TClaimImage rows; both fields start
 * null and are filled only through the setters, with no checks.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TClaimImage;
import java.util.List;

/**
 * Reply carrying a result and a list of TClaimImage.
 */
public class ImageListResponse {

    private HttpResult result;
    private List<TClaimImage> model;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public List<TClaimImage> getModel() {
        return model;
    }

    public void setModel(List<TClaimImage> model) {
        this.model = model;
    }
}
