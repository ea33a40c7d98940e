/*
 * Serializable one-field bean holding the authorization image value as a String, which is null
 * until set.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * Direct-pay registration record of the user.
 */
public class PharmacyRegisterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String AUTHORIZATION_IMAGE;

    public String getAUTHORIZATION_IMAGE() {
        return AUTHORIZATION_IMAGE;
    }

    public void setAUTHORIZATION_IMAGE(String AUTHORIZATION_IMAGE) {
        this.AUTHORIZATION_IMAGE = AUTHORIZATION_IMAGE;
    }
}
