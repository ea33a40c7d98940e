package com.galdador.ehealth.response;

/**
 * Reply of the drug-store gateway: success and code "0000" = OK, msg the message, data the payload.
 */
public class DrugStoreBaseResponse<T> {

    /**
     * success and code are separate fields. Unset, success reads false and code null; code is
     * text, so compare "0000" with equals.
     */
    private boolean success;
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
