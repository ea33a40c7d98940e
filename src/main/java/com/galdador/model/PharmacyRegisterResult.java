/*
 * Serializable wrapper with one HttpResult field. Serializing it succeeds only if that field is
 * null or HttpResult is Serializable too.
 */
package com.galdador.model;

import com.galdador.ehealth.response.HttpResult;
import java.io.Serializable;

/**
 * Reply of the direct-pay activation.
 */
public class PharmacyRegisterResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private HttpResult result;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }
}
