package com.galdador.ehealth.response;

/**
 * Result of a call: resultCode 0 = OK, resultDesc the server's message.
 */
public class HttpResult {

    /**
     * An int field that is never set reads 0, which here means OK.
     */
    private int resultCode;
    private String resultDesc;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
