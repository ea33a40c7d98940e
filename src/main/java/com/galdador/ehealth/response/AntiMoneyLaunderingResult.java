/*
 * Plain data holder pairing one AntiMoneyLaunderingConfig with the string value saved for it; both
 * start null and change only through the setters, without checks.
 */
package com.galdador.ehealth.response;

/**
 * A saved anti-money-laundering field: its config and its value.
 */
public class AntiMoneyLaunderingResult {

    private AntiMoneyLaunderingConfig config;
    private String value;

    public AntiMoneyLaunderingConfig getConfig() {
        return config;
    }

    public void setConfig(AntiMoneyLaunderingConfig config) {
        this.config = config;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
