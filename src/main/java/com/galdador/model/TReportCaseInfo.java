/*
 * Carries one record of text values that other code fills through setters and reads back through
 * getters. Every field is a String, including amounts, counts, dates and flags, so no parsing,
 * range check or defaulting happens here. Each value stays null until its setter is called. No
 * accessor reads or changes any field but its own, so calls may come in any order and no state is
 * shared between properties.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a caller builds an empty instance and sets
 * values one at a time. equals and hashCode come from Object, so two instances holding identical
 * values compare unequal and count as distinct keys in a HashSet or HashMap.
 */
public class TReportCaseInfo implements Serializable {

    /**
     * Fixed at 1L so the class keeps the same stream identity when fields are added. Under default
     * Java serialization, a field absent from older bytes reads back as null. A renamed field
     * silently loses its old value, and a field whose type changes makes reading older streams
     * fail.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No field has an initializer, so every getter returns null for a property never set. Callers
     * must check for null before calling String methods such as trim on a result.
     */
    private String REPT_KY;// 报告号
    private String REPT_ID;// 报案号
    private String COMP_ID;// 企业编号
    private String COMP_NAME;// 企业名称
    private String MNG_ID;// 管理员编号
    private String MNG_NAME;// 管理员名称
    private String CLBC_KY;// 团体保单号ID
    private String CLBC_ID;// 保单号列表
    private String CLAP_KY;// 出险号
    private String MEME_KY;// 成员编号
    private String MEME_NAME;// 成员姓名
    private String CASE_TYPE;// 案件类型
    /**
     * The amount is kept as text, so summing or comparing it means the caller parses it, for
     * example with new BigDecimal. Nothing here rejects an empty string or a value with a
     * thousands separator such as 1,000, and that parse throws NumberFormatException on both.
     */
    private String APPL_AMT;// 申请金额
    private String DEDE_NAME;// 申请人名称
    /**
     * Dates travel as plain strings with no enforced format. Ordering them with String.compareTo
     * matches time order only if every writer uses the same zero-padded layout with the largest
     * unit first.
     */
    private String VISIT_FRM_DT;// 首次就诊时间
    private String VISIT_TO_DT;// 就诊结束时间
    private String QUEUE_CODE;// 排队号
    private String QUEUE_DESC;// 排队描述
    /**
     * Flag fields accept any string, and no set of allowed values is enforced. Code testing a flag
     * should call equals on the literal, as in literal.equals(flag), so a null flag yields false
     * instead of a NullPointerException.
     */
    private String SYNC_FLAG;// 同步标记位
    private String BANK_CODE;// 银行代码
    private String BANK_NAME;// 银行名称
    private String BANK_SITE;
    private String ACCOUNT_NO;// 银行账号
    private String ACCOUNT_NAME;// 银行账户姓名
    private String ZIP_CODE;// 邮编
    private String ADDRESS;// 地址
    private String PHONE_NUM;// 联系方式
    private String EMAIL;// 邮箱地址
    private String REPT_CREATE_DT;// 报案上传时间
    private String REPT_CREATE_USER;// 报案上传人
    private String REPT_CONFIRM_DT;// 医院确认时间
    private String REPT_REVIEW_DT;// 复核时间
    private String REPT_REVIEW_USER;// 复核人
    private String REPT_REVIEW_COMMENT;// 审核意见
    private String PLATFORM;// 报案渠道
    /**
     * Counts are text too. Comparing them as strings puts 9 after 10 because the character 9 sorts
     * above 1, so numeric checks need Integer.parseInt, which throws NumberFormatException on null
     * or blank input.
     */
    private String IMG_COUNT;// 图片数量
    private String CLIV_COUNT;// 明细数量
    private String HPHP_NAME;// 投保企业
    private String GROUP_NAME;
    private String APPLY_NAME;
    private String APPLY_CERT_ID;
    private String REVIEW_CHECK_FLAG; //投保人校验标记
    private String CARD_HOLDER_CERT_ID;// 持卡人身份证号

    
    private String MEME_BIRTH;//出生日期
    private String MEME_SEX;
    private String APPLY_DT;
    private String ZDLS_KP_TYPE;// 是否自动开票
    private String APPLY_PHONE;

    /**
     * Getters return the stored reference as is, and setters store whatever they receive, null
     * included, without trimming or validation. Strings are immutable, so sharing a reference
     * cannot let one holder alter another's value.
     */
    public String getAPPLY_PHONE() {
        return APPLY_PHONE;
    }

    public void setAPPLY_PHONE(String APPLY_PHONE) {
        this.APPLY_PHONE = APPLY_PHONE;
    }

    /**
     * These accessors sit above the field they use. Java resolves field names across the whole
     * class body, so member order here has no effect on behavior.
     */
    public String getMEME_RELATION_DESC() {
        return MEME_RELATION_DESC;
    }

    public void setMEME_RELATION_DESC(String MEME_RELATION_DESC) {
        this.MEME_RELATION_DESC = MEME_RELATION_DESC;
    }

    private String MEME_RELATION_DESC; //成员关系

    private String CERT_TYPE_CODE;// 成员证件类型
    private String CLNT_CLAIM_NO;//申请编号
    private String REPORT_TYPE;//报案类型
    private String MEME_CERT_ID;
    private String MEME_CERT_VALIDITY;// 成员证件有效期
    private String CON_KY;// 医院ID
    private String MAIN_MEME_KY;// 主被保人ID
    private String INVOICE_SUBMIT_FLAG;// 发票是否递交
    private String INVOICE_SUBMIT_DT;// 发票递交时间
    private String INVOICE_SUBMIT_USER;// 发票递交人
    private String REPT_CONFIRM_DESC;// 处理意见

    public String getZDLS_KP_TYPE() {
        return ZDLS_KP_TYPE;
    }

    public void setZDLS_KP_TYPE(String ZDLS_KP_TYPE) {
        this.ZDLS_KP_TYPE = ZDLS_KP_TYPE;
    }

    /**
     * Under the JavaBeans rules, Introspector.decapitalize leaves a name unchanged when its first
     * two letters are upper case. getGROUP_NAME therefore maps to the property GROUP_NAME, and a
     * tool following those rules must use that exact upper-case spelling.
     */
    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public String getAPPLY_NAME() {
        return APPLY_NAME;
    }

    public void setAPPLY_NAME(String APPLY_NAME) {
        this.APPLY_NAME = APPLY_NAME;
    }

    public String getAPPLY_CERT_ID() {
        return APPLY_CERT_ID;
    }

    public void setAPPLY_CERT_ID(String APPLY_CERT_ID) {
        this.APPLY_CERT_ID = APPLY_CERT_ID;
    }

    public String getREVIEW_CHECK_FLAG() {
        return REVIEW_CHECK_FLAG;
    }

    public void setREVIEW_CHECK_FLAG(String REVIEW_CHECK_FLAG) {
        this.REVIEW_CHECK_FLAG = REVIEW_CHECK_FLAG;
    }

    public String getCARD_HOLDER_CERT_ID() {
        return CARD_HOLDER_CERT_ID;
    }

    public void setCARD_HOLDER_CERT_ID(String CARD_HOLDER_CERT_ID) {
        this.CARD_HOLDER_CERT_ID = CARD_HOLDER_CERT_ID;
    }

    /**
     * The getter and setter pair, not the field, defines the bean property. Renaming only one of
     * them splits the property under introspection into a read-only one and a write-only one with
     * different names.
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

    public String getCLBC_KY() {
        return CLBC_KY;
    }

    public void setCLBC_KY(String CLBC_KY) {
        this.CLBC_KY = CLBC_KY;
    }

    public String getCLBC_ID() {
        return CLBC_ID;
    }

    public void setCLBC_ID(String CLBC_ID) {
        this.CLBC_ID = CLBC_ID;
    }

    public String getCLAP_KY() {
        return CLAP_KY;
    }

    public void setCLAP_KY(String CLAP_KY) {
        this.CLAP_KY = CLAP_KY;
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

    /**
     * The queue code and queue description are set independently and never checked against each
     * other, so a caller that changes one must update the other to keep them consistent.
     */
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

    public String getSYNC_FLAG() {
        return SYNC_FLAG;
    }

    public void setSYNC_FLAG(String SYNC_FLAG) {
        this.SYNC_FLAG = SYNC_FLAG;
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

    /**
     * Storing the account number as a String keeps leading zeros that a numeric type would drop;
     * 0012 stays 0012 instead of becoming 12. The same holds for the zip code and phone number,
     * which also keep a leading plus sign.
     */
    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String ZIP_CODE) {
        this.ZIP_CODE = ZIP_CODE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String PHONE_NUM) {
        this.PHONE_NUM = PHONE_NUM;
    }

    /**
     * Nothing ties the timestamps together. A review time earlier than the creation time, or a
     * confirm time with no creation time, is accepted exactly as given.
     */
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

    public String getREPT_REVIEW_DT() {
        return REPT_REVIEW_DT;
    }

    public void setREPT_REVIEW_DT(String REPT_REVIEW_DT) {
        this.REPT_REVIEW_DT = REPT_REVIEW_DT;
    }

    public String getREPT_REVIEW_USER() {
        return REPT_REVIEW_USER;
    }

    public void setREPT_REVIEW_USER(String REPT_REVIEW_USER) {
        this.REPT_REVIEW_USER = REPT_REVIEW_USER;
    }

    public String getREPT_CONFIRM_DT() {
        return REPT_CONFIRM_DT;
    }

    public void setREPT_CONFIRM_DT(String REPT_CONFIRM_DT) {
        this.REPT_CONFIRM_DT = REPT_CONFIRM_DT;
    }

    public String getREPT_REVIEW_COMMENT() {
        return REPT_REVIEW_COMMENT;
    }

    public void setREPT_REVIEW_COMMENT(String REPT_REVIEW_COMMENT) {
        this.REPT_REVIEW_COMMENT = REPT_REVIEW_COMMENT;
    }

    public String getMEME_CERT_ID() {
        return MEME_CERT_ID;
    }

    public void setMEME_CERT_ID(String MEME_CERT_ID) {
        this.MEME_CERT_ID = MEME_CERT_ID;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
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

    public String getBANK_SITE() {
        return BANK_SITE;
    }

    public void setBANK_SITE(String BANK_SITE) {
        this.BANK_SITE = BANK_SITE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getHPHP_NAME() {
        return HPHP_NAME;
    }

    public void setHPHP_NAME(String HPHP_NAME) {
        this.HPHP_NAME = HPHP_NAME;
    }

    public String getMAIN_MEME_KY() {
        return MAIN_MEME_KY;
    }

    public void setMAIN_MEME_KY(String MAIN_MEME_KY) {
        this.MAIN_MEME_KY = MAIN_MEME_KY;
    }

    /**
     * Setting the submit flag does not fill the matching time or user fields. All three are set
     * separately, so a caller recording a submission must set each of them itself.
     */
    public String getINVOICE_SUBMIT_FLAG() {
        return INVOICE_SUBMIT_FLAG;
    }

    public void setINVOICE_SUBMIT_FLAG(String INVOICE_SUBMIT_FLAG) {
        this.INVOICE_SUBMIT_FLAG = INVOICE_SUBMIT_FLAG;
    }

    public String getINVOICE_SUBMIT_DT() {
        return INVOICE_SUBMIT_DT;
    }

    public void setINVOICE_SUBMIT_DT(String INVOICE_SUBMIT_DT) {
        this.INVOICE_SUBMIT_DT = INVOICE_SUBMIT_DT;
    }

    public String getINVOICE_SUBMIT_USER() {
        return INVOICE_SUBMIT_USER;
    }

    public void setINVOICE_SUBMIT_USER(String INVOICE_SUBMIT_USER) {
        this.INVOICE_SUBMIT_USER = INVOICE_SUBMIT_USER;
    }

    public String getREPT_CONFIRM_DESC() {
        return REPT_CONFIRM_DESC;
    }

    public void setREPT_CONFIRM_DESC(String REPT_CONFIRM_DESC) {
        this.REPT_CONFIRM_DESC = REPT_CONFIRM_DESC;
    }

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getMEME_CERT_VALIDITY() {
        return MEME_CERT_VALIDITY;
    }

    public void setMEME_CERT_VALIDITY(String MEME_CERT_VALIDITY) {
        this.MEME_CERT_VALIDITY = MEME_CERT_VALIDITY;
    }

    public String getAPPLY_DT() {
        return APPLY_DT;
    }

    public void setAPPLY_DT(String APPLY_DT) {
        this.APPLY_DT = APPLY_DT;
    }

    public String getMEME_BIRTH() {
        return MEME_BIRTH;
    }

    public void setMEME_BIRTH(String MEME_BIRTH) {
        this.MEME_BIRTH = MEME_BIRTH;
    }

    public String getMEME_SEX() {
        return MEME_SEX;
    }

    public void setMEME_SEX(String MEME_SEX) {
        this.MEME_SEX = MEME_SEX;
    }


    /**
     * Type and kind values are raw strings with no mapping to descriptions in this class. Any
     * lookup or validation of allowed codes has to happen in the code that reads them.
     */
    public String getREPORT_TYPE() {
        return REPORT_TYPE;
    }

    public void setREPORT_TYPE(String REPORT_TYPE) {
        this.REPORT_TYPE = REPORT_TYPE;
    }



    public String getCERT_TYPE_CODE() {
        return CERT_TYPE_CODE;
    }

    public void setCERT_TYPE_CODE(String CERT_TYPE_CODE) {
        this.CERT_TYPE_CODE = CERT_TYPE_CODE;
    }

    /**
     * New fields may be added after this pair without breaking default deserialization of older
     * streams, as long as serialVersionUID stays at 1L. Older data then yields null for every
     * added property.
     */
    public String getCLNT_CLAIM_NO() {
        return CLNT_CLAIM_NO;
    }

    public void setCLNT_CLAIM_NO(String CLNT_CLAIM_NO) {
        this.CLNT_CLAIM_NO = CLNT_CLAIM_NO;
    }
}
