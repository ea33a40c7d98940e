/*
 * Serializable pair of Strings, a title and its content, with plain accessors; either is null
 * until set.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A titled paragraph of a policy plan's duty description.
 */
public class TDutyDesc implements Serializable {

    private static final long serialVersionUID = 1L;

    private String DESC_TITLE;
    /**
     * Stored as given, so any markup or line breaks in the text are left for display code to
     * handle.
     */
    private String DESC_CONTENT;

    public String getDESC_TITLE() {
        return DESC_TITLE;
    }

    public void setDESC_TITLE(String DESC_TITLE) {
        this.DESC_TITLE = DESC_TITLE;
    }

    public String getDESC_CONTENT() {
        return DESC_CONTENT;
    }

    public void setDESC_CONTENT(String DESC_CONTENT) {
        this.DESC_CONTENT = DESC_CONTENT;
    }
}
