/*
 * Holds the logged-in user's USUS_*, COMP_* and GPGP_* data and contact details as plain strings.
 * Each field has a direct getter and setter with no checks. Because every field is a String, the
 * whole object serializes as one unit.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * Logged-in user as the server returns it at login/registration; TOKEN is the session token
 * the server issues at login (sent back with later requests).
 */
public class TUserInfo implements Serializable {

    /**
     * Keeping this at 1L lets instances serialized before fields are added or removed still
     * deserialize. Changing it makes those stored forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * USUS_KY and USUS_ID are separate fields and neither is derived from the other, so each must
     * be set on its own from the reply.
     */
    private String USUS_KY;
    private String USUS_ID;
    private String USUS_NAME;
    private String USUS_PWD;
    private String USUS_CERT_NO;
    private String USUS_MNG_ID;
    private String USUS_MNG_NAME;
    private String COMP_ID;
    private String COMP_NAME;
    private String GPGP_KY;
    private String GPGP_NAME;
    /**
     * This holds a member key under the same name as TMemberInfo.MEME_KY.
     */
    private String MEME_KY;
    /**
     * This class does not interpret YFZF_REGISTER_STATE; the string is returned exactly as last
     * set.
     */
    private String YFZF_REGISTER_STATE;
    /**
     * Nothing here tracks expiry of the token, and the getter returns exactly the last value set,
     * null included.
     */
    private String TOKEN;
    /**
     * PHONE_NUM, EMAIL, ADDRESS and ZIP_CODE share their names with the contact fields of
     * TUserReportConfigInfo and YDReportCaseInfo. Each class holds its own copy, so changing one
     * does not update the others.
     */
    private String PHONE_NUM;
    private String EMAIL;
    private String ADDRESS;
    private String ZIP_CODE;

    public String getUSUS_KY() {
        return USUS_KY;
    }

    public void setUSUS_KY(String USUS_KY) {
        this.USUS_KY = USUS_KY;
    }

    public String getUSUS_ID() {
        return USUS_ID;
    }

    public void setUSUS_ID(String USUS_ID) {
        this.USUS_ID = USUS_ID;
    }

    public String getUSUS_NAME() {
        return USUS_NAME;
    }

    public void setUSUS_NAME(String USUS_NAME) {
        this.USUS_NAME = USUS_NAME;
    }

    public String getUSUS_PWD() {
        return USUS_PWD;
    }

    public void setUSUS_PWD(String USUS_PWD) {
        this.USUS_PWD = USUS_PWD;
    }

    public String getUSUS_CERT_NO() {
        return USUS_CERT_NO;
    }

    public void setUSUS_CERT_NO(String USUS_CERT_NO) {
        this.USUS_CERT_NO = USUS_CERT_NO;
    }

    public String getUSUS_MNG_ID() {
        return USUS_MNG_ID;
    }

    public void setUSUS_MNG_ID(String USUS_MNG_ID) {
        this.USUS_MNG_ID = USUS_MNG_ID;
    }

    public String getUSUS_MNG_NAME() {
        return USUS_MNG_NAME;
    }

    public void setUSUS_MNG_NAME(String USUS_MNG_NAME) {
        this.USUS_MNG_NAME = USUS_MNG_NAME;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getCOMP_NAME() {
        return COMP_NAME;
    }

    public void setCOMP_NAME(String COMP_NAME) {
        this.COMP_NAME = COMP_NAME;
    }

    public String getGPGP_KY() {
        return GPGP_KY;
    }

    public void setGPGP_KY(String GPGP_KY) {
        this.GPGP_KY = GPGP_KY;
    }

    public String getGPGP_NAME() {
        return GPGP_NAME;
    }

    public void setGPGP_NAME(String GPGP_NAME) {
        this.GPGP_NAME = GPGP_NAME;
    }

    public String getMEME_KY() {
        return MEME_KY;
    }

    public void setMEME_KY(String MEME_KY) {
        this.MEME_KY = MEME_KY;
    }

    public String getYFZF_REGISTER_STATE() {
        return YFZF_REGISTER_STATE;
    }

    public void setYFZF_REGISTER_STATE(String YFZF_REGISTER_STATE) {
        this.YFZF_REGISTER_STATE = YFZF_REGISTER_STATE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String PHONE_NUM) {
        this.PHONE_NUM = PHONE_NUM;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String ZIP_CODE) {
        this.ZIP_CODE = ZIP_CODE;
    }
}
