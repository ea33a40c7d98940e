package com.galdador.utils;

/** The two request parameters EncryptUtils builds: p (the encrypted data) and m (its signature). */
public class Entity {

    /**
     * The field names are the request parameter names p and m.
     */
    private String p;
    private String m;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
