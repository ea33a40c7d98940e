package com.galdador.model;

import java.io.Serializable;

/**
 * Login record returned with a login; SYSV_KY identifies it when logging out.
 */
public class LoginLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the login reply fills it. No other login detail is kept here.
     */
    private String SYSV_KY;

    public String getSYSV_KY() {
        return SYSV_KY;
    }

    public void setSYSV_KY(String SYSV_KY) {
        this.SYSV_KY = SYSV_KY;
    }
}
