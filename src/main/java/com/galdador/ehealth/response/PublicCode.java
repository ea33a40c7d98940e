/*
 * Represents one entry from the system dictionary query as two Strings, a code value and its
 * description, each with a matching getter and setter.
 */
package com.galdador.ehealth.response;

/**
 * 系统字典查询接口
 *
 */

public class PublicCode {

    private String SYSV_VALUE;

    private String SYSV_DESC;

    public String getSYSV_VALUE() {
        return SYSV_VALUE;
    }

    public void setSYSV_VALUE(String SYSV_VALUE) {
        this.SYSV_VALUE = SYSV_VALUE;
    }

    public String getSYSV_DESC() {
        return SYSV_DESC;
    }

    public void setSYSV_DESC(String SYSV_DESC) {
        this.SYSV_DESC = SYSV_DESC;
    }
}
