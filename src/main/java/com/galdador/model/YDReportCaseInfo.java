/*
 * Holds one scheduled report case as plain strings: case identity and state, the member, applicant
 * and accident details, visit data and the payee bank account. Each field has a direct getter and
 * setter with no validation or conversion, so values come back exactly as last set, null included.
 * Because all fields are String, the whole case serializes as one object. Each getter is named get
 * plus the exact field name, so VISIT_PHONE pairs with getVISIT_PHONE.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A scheduled report case with the anti-money-laundering (VISIT_*, APPLY_*, ACCIDENT_*,
 * BENEFIT_*) fields. Getters are also read by reflection with TFieldConfig.FIELD_NAME.
 */
public class YDReportCaseInfo implements Serializable {

    /**
     * Fixed at 1L so a stored serialized case still loads after fields are added or removed.
     * Changing it makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * TReportLog and TReportImageInfo each carry a REPT_KY with the same name for their case.
     */
    private String REPT_KY;
    private String REPT_ID;
    private String COMP_ID;
    private String COMP_NAME;
    /**
     * COMP_ID and COMP_NAME have the same names in TUserInfo, but MNG_ID and MNG_NAME differ from
     * TUserInfo's USUS_MNG_ID and USUS_MNG_NAME. Copying between the two classes therefore needs
     * explicit mapping for these.
     */
    private String MNG_ID;
    private String MNG_NAME;
    private String PLATFORM;
    /**
     * QUEUE_CODE and QUEUE_DESC are set independently, so nothing here keeps the description
     * matching the code. TReportLog holds the same pair for each log entry.
     */
    private String QUEUE_CODE;
    private String QUEUE_DESC;
    /**
     * REPT_CREATE_DT is text, so ordering cases by it follows time only if every value has one
     * fixed-width format.
     */
    private String REPT_CREATE_DT;
    private String REPT_CREATE_USER;
    private String CASE_TYPE;
    /**
     * APPL_AMT is text, so no rounding happens here. For example, "1200.50" stays exactly that
     * string until parsed, while new BigDecimal("") throws NumberFormatException.
     */
    private String APPL_AMT;
    private String DEDE_NAME;
    private String HPHP_NAME;
    /**
     * IMG_COUNT and CLIV_COUNT are held as text, so as strings "10" sorts before "9".
     * Integer.parseInt on null or an empty value throws NumberFormatException.
     */
    private String IMG_COUNT;
    private String CLIV_COUNT;
    /**
     * CON_KY names a saved payee account by the key that TUserReportConfigInfo carries under the
     * same name.
     */
    private String CON_KY;
    /**
     * MEME_KY matches the TMemberInfo key by name. However, MEME_CERT_ID, MEME_BIRTH and
     * MEME_SEX_CODE differ from TMemberInfo's MEME_CERT_ID_NUM, MEME_BIRTHDAY and MEME_SEX_DESC,
     * so copying a member into a case maps those fields by hand.
     */
    private String MEME_KY;
    private String MEME_NAME;
    private String MEME_CERT_ID;
    private String MEME_BIRTH;
    private String MEME_SEX_CODE;
    private String MEME_RELATION_DESC;
    /**
     * CERT_TYPE_CODE and APPLY_CERT_TYPE are two independent certificate-type values, and setting
     * one leaves the other unchanged.
     */
    private String CERT_TYPE_CODE;
    private String APPLY_NAME_SC;
    private String APPLY_CERT_TYPE;
    private String APPLY_RELATION;
    private String BENEFIT_RELATION;
    /**
     * HAS_OTHER_INSURE is a text flag that this class does not interpret, so callers decide which
     * values count as yes.
     */
    private String HAS_OTHER_INSURE;
    private String ACCIDENT_DT;
    private String ACCIDENT_PLACE;
    /**
     * The visit start and end dates are independent strings, and nothing here checks that
     * VISIT_FRM_DT is not after VISIT_TO_DT.
     */
    private String VISIT_FRM_DT;
    private String VISIT_TO_DT;
    private String VISIT_ADDRESS;
    private String VISIT_CAREER;
    private String VISIT_NATION;
    private String VISIT_PHONE;
    private String VISIT_CERT_END_DT;
    private String VISIT_CERT_LAST;
    /**
     * The bank, account and contact fields from here down share their names with
     * TUserReportConfigInfo, but this case keeps its own copies. Later edits to the saved account
     * therefore do not reach this case unless these setters are called.
     */
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String ACCOUNT_NAME;
    /**
     * ACCOUNT_NO and CARD_HOLDER_CERT_ID are text, which keeps leading zeros and avoids overflow
     * on long digit strings.
     */
    private String ACCOUNT_NO;
    private String CARD_HOLDER_CERT_ID;
    /**
     * These contact fields also appear by the same names in TUserInfo, and each class holds its
     * own value.
     */
    private String PHONE_NUM;
    private String EMAIL;
    private String ADDRESS;
    private String ZIP_CODE;

    /**
     * The getter and field share the exact name, so a TFieldConfig FIELD_NAME of "REPT_KY" pairs
     * with getREPT_KY, and renaming either one breaks that pairing.
     */
    public String getREPT_KY() {
        return REPT_KY;
    }

    public void setREPT_KY(String REPT_KY) {
        this.REPT_KY = REPT_KY;
    }

    public String getREPT_ID() {
        return REPT_ID;
    }

    public void setREPT_ID(String REPT_ID) {
        this.REPT_ID = REPT_ID;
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

    public String getMNG_ID() {
        return MNG_ID;
    }

    public void setMNG_ID(String MNG_ID) {
        this.MNG_ID = MNG_ID;
    }

    public String getMNG_NAME() {
        return MNG_NAME;
    }

    public void setMNG_NAME(String MNG_NAME) {
        this.MNG_NAME = MNG_NAME;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public String getQUEUE_CODE() {
        return QUEUE_CODE;
    }

    public void setQUEUE_CODE(String QUEUE_CODE) {
        this.QUEUE_CODE = QUEUE_CODE;
    }

    public String getQUEUE_DESC() {
        return QUEUE_DESC;
    }

    public void setQUEUE_DESC(String QUEUE_DESC) {
        this.QUEUE_DESC = QUEUE_DESC;
    }

    public String getREPT_CREATE_DT() {
        return REPT_CREATE_DT;
    }

    public void setREPT_CREATE_DT(String REPT_CREATE_DT) {
        this.REPT_CREATE_DT = REPT_CREATE_DT;
    }

    public String getREPT_CREATE_USER() {
        return REPT_CREATE_USER;
    }

    public void setREPT_CREATE_USER(String REPT_CREATE_USER) {
        this.REPT_CREATE_USER = REPT_CREATE_USER;
    }

    public String getCASE_TYPE() {
        return CASE_TYPE;
    }

    public void setCASE_TYPE(String CASE_TYPE) {
        this.CASE_TYPE = CASE_TYPE;
    }

    public String getAPPL_AMT() {
        return APPL_AMT;
    }

    public void setAPPL_AMT(String APPL_AMT) {
        this.APPL_AMT = APPL_AMT;
    }

    public String getDEDE_NAME() {
        return DEDE_NAME;
    }

    public void setDEDE_NAME(String DEDE_NAME) {
        this.DEDE_NAME = DEDE_NAME;
    }

    public String getHPHP_NAME() {
        return HPHP_NAME;
    }

    public void setHPHP_NAME(String HPHP_NAME) {
        this.HPHP_NAME = HPHP_NAME;
    }

    public String getIMG_COUNT() {
        return IMG_COUNT;
    }

    public void setIMG_COUNT(String IMG_COUNT) {
        this.IMG_COUNT = IMG_COUNT;
    }

    public String getCLIV_COUNT() {
        return CLIV_COUNT;
    }

    public void setCLIV_COUNT(String CLIV_COUNT) {
        this.CLIV_COUNT = CLIV_COUNT;
    }

    public String getCON_KY() {
        return CON_KY;
    }

    /**
     * Storing a new CON_KY does not refresh the bank fields; they keep whatever was last set.
     */
    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getMEME_KY() {
        return MEME_KY;
    }

    public void setMEME_KY(String MEME_KY) {
        this.MEME_KY = MEME_KY;
    }

    public String getMEME_NAME() {
        return MEME_NAME;
    }

    public void setMEME_NAME(String MEME_NAME) {
        this.MEME_NAME = MEME_NAME;
    }

    public String getMEME_CERT_ID() {
        return MEME_CERT_ID;
    }

    public void setMEME_CERT_ID(String MEME_CERT_ID) {
        this.MEME_CERT_ID = MEME_CERT_ID;
    }

    public String getMEME_BIRTH() {
        return MEME_BIRTH;
    }

    public void setMEME_BIRTH(String MEME_BIRTH) {
        this.MEME_BIRTH = MEME_BIRTH;
    }

    public String getMEME_SEX_CODE() {
        return MEME_SEX_CODE;
    }

    public void setMEME_SEX_CODE(String MEME_SEX_CODE) {
        this.MEME_SEX_CODE = MEME_SEX_CODE;
    }

    public String getMEME_RELATION_DESC() {
        return MEME_RELATION_DESC;
    }

    public void setMEME_RELATION_DESC(String MEME_RELATION_DESC) {
        this.MEME_RELATION_DESC = MEME_RELATION_DESC;
    }

    public String getCERT_TYPE_CODE() {
        return CERT_TYPE_CODE;
    }

    public void setCERT_TYPE_CODE(String CERT_TYPE_CODE) {
        this.CERT_TYPE_CODE = CERT_TYPE_CODE;
    }

    public String getAPPLY_NAME_SC() {
        return APPLY_NAME_SC;
    }

    public void setAPPLY_NAME_SC(String APPLY_NAME_SC) {
        this.APPLY_NAME_SC = APPLY_NAME_SC;
    }

    public String getAPPLY_CERT_TYPE() {
        return APPLY_CERT_TYPE;
    }

    public void setAPPLY_CERT_TYPE(String APPLY_CERT_TYPE) {
        this.APPLY_CERT_TYPE = APPLY_CERT_TYPE;
    }

    public String getAPPLY_RELATION() {
        return APPLY_RELATION;
    }

    public void setAPPLY_RELATION(String APPLY_RELATION) {
        this.APPLY_RELATION = APPLY_RELATION;
    }

    public String getBENEFIT_RELATION() {
        return BENEFIT_RELATION;
    }

    public void setBENEFIT_RELATION(String BENEFIT_RELATION) {
        this.BENEFIT_RELATION = BENEFIT_RELATION;
    }

    public String getHAS_OTHER_INSURE() {
        return HAS_OTHER_INSURE;
    }

    public void setHAS_OTHER_INSURE(String HAS_OTHER_INSURE) {
        this.HAS_OTHER_INSURE = HAS_OTHER_INSURE;
    }

    public String getACCIDENT_DT() {
        return ACCIDENT_DT;
    }

    public void setACCIDENT_DT(String ACCIDENT_DT) {
        this.ACCIDENT_DT = ACCIDENT_DT;
    }

    public String getACCIDENT_PLACE() {
        return ACCIDENT_PLACE;
    }

    public void setACCIDENT_PLACE(String ACCIDENT_PLACE) {
        this.ACCIDENT_PLACE = ACCIDENT_PLACE;
    }

    public String getVISIT_FRM_DT() {
        return VISIT_FRM_DT;
    }

    public void setVISIT_FRM_DT(String VISIT_FRM_DT) {
        this.VISIT_FRM_DT = VISIT_FRM_DT;
    }

    public String getVISIT_TO_DT() {
        return VISIT_TO_DT;
    }

    public void setVISIT_TO_DT(String VISIT_TO_DT) {
        this.VISIT_TO_DT = VISIT_TO_DT;
    }

    public String getVISIT_ADDRESS() {
        return VISIT_ADDRESS;
    }

    public void setVISIT_ADDRESS(String VISIT_ADDRESS) {
        this.VISIT_ADDRESS = VISIT_ADDRESS;
    }

    public String getVISIT_CAREER() {
        return VISIT_CAREER;
    }

    public void setVISIT_CAREER(String VISIT_CAREER) {
        this.VISIT_CAREER = VISIT_CAREER;
    }

    public String getVISIT_NATION() {
        return VISIT_NATION;
    }

    public void setVISIT_NATION(String VISIT_NATION) {
        this.VISIT_NATION = VISIT_NATION;
    }

    public String getVISIT_PHONE() {
        return VISIT_PHONE;
    }

    public void setVISIT_PHONE(String VISIT_PHONE) {
        this.VISIT_PHONE = VISIT_PHONE;
    }

    public String getVISIT_CERT_END_DT() {
        return VISIT_CERT_END_DT;
    }

    public void setVISIT_CERT_END_DT(String VISIT_CERT_END_DT) {
        this.VISIT_CERT_END_DT = VISIT_CERT_END_DT;
    }

    public String getVISIT_CERT_LAST() {
        return VISIT_CERT_LAST;
    }

    public void setVISIT_CERT_LAST(String VISIT_CERT_LAST) {
        this.VISIT_CERT_LAST = VISIT_CERT_LAST;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public String getBANK_SITE() {
        return BANK_SITE;
    }

    public void setBANK_SITE(String BANK_SITE) {
        this.BANK_SITE = BANK_SITE;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public String getCARD_HOLDER_CERT_ID() {
        return CARD_HOLDER_CERT_ID;
    }

    public void setCARD_HOLDER_CERT_ID(String CARD_HOLDER_CERT_ID) {
        this.CARD_HOLDER_CERT_ID = CARD_HOLDER_CERT_ID;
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

    /**
     * Like every getter here, this returns the stored string unchanged, so an unset ZIP_CODE
     * yields null rather than an empty string.
     */
    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String ZIP_CODE) {
        this.ZIP_CODE = ZIP_CODE;
    }
}
