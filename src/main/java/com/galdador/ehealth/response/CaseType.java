package com.galdador.ehealth.response;

/**
 * A case type offered for reports.
 */
public class CaseType {

    /**
     * The upper-case name is kept as is; its accessors are getCASE_TYPE and setCASE_TYPE.
     */
    private String CASE_TYPE;

    public String getCASE_TYPE() {
        return CASE_TYPE;
    }

    public void setCASE_TYPE(String CASE_TYPE) {
        this.CASE_TYPE = CASE_TYPE;
    }
}
