/*
 * Holds a questionnaire's fill state and its URL as two Strings with matching accessors. Neither
 * value is checked or interpreted here.
 */
package com.galdador.ehealth.response;

public class Questionnaire {
    private String FILL_STATE;
    private String URL;

    public String getFILL_STATE() {
        return FILL_STATE;
    }

    public void setFILL_STATE(String FILL_STATE) {
        this.FILL_STATE = FILL_STATE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
