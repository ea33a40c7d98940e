package com.galdador.ehealth.response;

/**
 * Reply of the word notice: code 200 means there is a notice to show in result.
 */
public class WordNoticeResponse {
    /**
     * Not HttpResult's resultCode: here 200, not 0, means there is a notice. An unset code reads
     * 0.
     */
    private int code;
    /**
     * Here result is the notice itself, not an HttpResult.
     */
    private WordNotice result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WordNotice getResult() {
        return result;
    }

    public void setResult(WordNotice result) {
        this.result = result;
    }

    /**
     * The notice text.
     */
    public static class WordNotice {
        private String TITLE;
        private String CONTENT;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }
    }
}
