package com.galdador.model;

import java.io.Serializable;

/**
 * A function (module) of the main tabs: FUNC_TYPE "健康"/"助手", FUNC_PRIORITY an integer as text,
 * ANDROID_CLASS the activity class name to open.
 */
public class TFunctionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String FUNC_TYPE;
    /**
     * Parse before ordering functions, because compared as text "10" sorts before "2".
     */
    private String FUNC_PRIORITY;
    private String FUNC_NAME;
    /**
     * This is a class name held as text, so the compiler does not catch a rename of that activity.
     */
    private String ANDROID_CLASS;

    public String getFUNC_TYPE() {
        return FUNC_TYPE;
    }

    public void setFUNC_TYPE(String FUNC_TYPE) {
        this.FUNC_TYPE = FUNC_TYPE;
    }

    public String getFUNC_PRIORITY() {
        return FUNC_PRIORITY;
    }

    public void setFUNC_PRIORITY(String FUNC_PRIORITY) {
        this.FUNC_PRIORITY = FUNC_PRIORITY;
    }

    public String getFUNC_NAME() {
        return FUNC_NAME;
    }

    public void setFUNC_NAME(String FUNC_NAME) {
        this.FUNC_NAME = FUNC_NAME;
    }

    public String getANDROID_CLASS() {
        return ANDROID_CLASS;
    }

    public void setANDROID_CLASS(String ANDROID_CLASS) {
        this.ANDROID_CLASS = ANDROID_CLASS;
    }
}
