/*
 * Plain holder for one configuration row of sixteen String fields. Each field has a getter and a
 * setter that read or write it directly with no checks. The upper-case field names are used
 * unchanged in the accessor names, for example TAG_KY with getTAG_KY and setTAG_KY. A field that
 * is never set stays null.
 */
package com.galdador.ehealth.response;

public class AntiMoneyLaunderingConfig {

    private String TAG_KY;
    private String COMP_ID;
    private String COMP_NAME;
    private String FIELD_DISP_NAME;
    private String SQL_COLUMN_NAME;
    /**
     * IS_REQUIRED, IS_SHOW and IS_ENABLED are flags kept as text, so callers compare the strings
     * themselves. A null value equals no flag string.
     */
    private String IS_REQUIRED;
    private String IS_SHOW;
    private String IS_ENABLED;
    private String TAG_CODE;
    private String TAG_DESC;
    private String TAG_ID;
    /**
     * SYSV_TYPE and SYSV_TYPE_DESC are set separately, and nothing here keeps the type and its
     * description consistent.
     */
    private String SYSV_TYPE;
    private String SYSV_TYPE_DESC;
    /**
     * TAG_HEIGHT, TAG_LEFT_WIDTH and TAG_RIGHT_WIDTH are sizes kept as strings. A numeric parse
     * such as Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String TAG_HEIGHT;
    private String TAG_LEFT_WIDTH;
    private String TAG_RIGHT_WIDTH;

    /**
     * Getters return the stored String reference. Strings are immutable, so a caller cannot change
     * a field through the returned value.
     */
    public String getTAG_KY() {
        return TAG_KY;
    }

    public void setTAG_KY(String TAG_KY) {
        this.TAG_KY = TAG_KY;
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

    public String getFIELD_DISP_NAME() {
        return FIELD_DISP_NAME;
    }

    public void setFIELD_DISP_NAME(String FIELD_DISP_NAME) {
        this.FIELD_DISP_NAME = FIELD_DISP_NAME;
    }

    public String getSQL_COLUMN_NAME() {
        return SQL_COLUMN_NAME;
    }

    public void setSQL_COLUMN_NAME(String SQL_COLUMN_NAME) {
        this.SQL_COLUMN_NAME = SQL_COLUMN_NAME;
    }

    public String getIS_REQUIRED() {
        return IS_REQUIRED;
    }

    public void setIS_REQUIRED(String IS_REQUIRED) {
        this.IS_REQUIRED = IS_REQUIRED;
    }

    public String getIS_SHOW() {
        return IS_SHOW;
    }

    public void setIS_SHOW(String IS_SHOW) {
        this.IS_SHOW = IS_SHOW;
    }

    public String getIS_ENABLED() {
        return IS_ENABLED;
    }

    public void setIS_ENABLED(String IS_ENABLED) {
        this.IS_ENABLED = IS_ENABLED;
    }

    public String getTAG_CODE() {
        return TAG_CODE;
    }

    public void setTAG_CODE(String TAG_CODE) {
        this.TAG_CODE = TAG_CODE;
    }

    public String getTAG_DESC() {
        return TAG_DESC;
    }

    public void setTAG_DESC(String TAG_DESC) {
        this.TAG_DESC = TAG_DESC;
    }

    public String getTAG_ID() {
        return TAG_ID;
    }

    public void setTAG_ID(String TAG_ID) {
        this.TAG_ID = TAG_ID;
    }

    public String getSYSV_TYPE() {
        return SYSV_TYPE;
    }

    public void setSYSV_TYPE(String SYSV_TYPE) {
        this.SYSV_TYPE = SYSV_TYPE;
    }

    public String getSYSV_TYPE_DESC() {
        return SYSV_TYPE_DESC;
    }

    public void setSYSV_TYPE_DESC(String SYSV_TYPE_DESC) {
        this.SYSV_TYPE_DESC = SYSV_TYPE_DESC;
    }

    public String getTAG_HEIGHT() {
        return TAG_HEIGHT;
    }

    public void setTAG_HEIGHT(String TAG_HEIGHT) {
        this.TAG_HEIGHT = TAG_HEIGHT;
    }

    public String getTAG_LEFT_WIDTH() {
        return TAG_LEFT_WIDTH;
    }

    public void setTAG_LEFT_WIDTH(String TAG_LEFT_WIDTH) {
        this.TAG_LEFT_WIDTH = TAG_LEFT_WIDTH;
    }

    public String getTAG_RIGHT_WIDTH() {
        return TAG_RIGHT_WIDTH;
    }

    public void setTAG_RIGHT_WIDTH(String TAG_RIGHT_WIDTH) {
        this.TAG_RIGHT_WIDTH = TAG_RIGHT_WIDTH;
    }

}
