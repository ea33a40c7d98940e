/*
 * Holds what a login returns as a plain bean of getters and setters. AppContext.setAppConfig
 * caches the whole object through CacheUtils, and onCreate reads it back, so the login outlives a
 * restart. Being Serializable, each field's type must also serialize for that cache to be written.
 */
package com.galdador.ehealth.app;

import com.galdador.model.LoginLog;
import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What a login gives the app: the user, the login record, the user's members and the functions of the main tabs.
 */
public class AppConfig implements Serializable {

    /**
     * AppContext.getUserInfo returns null when no config is set, so callers there must check for
     * null.
     */
    private TUserInfo userInfo;
    private LoginLog loginLogInfo;
    /**
     * This may stay null, because AppContext.getMembers then hands out a new empty list, so its
     * callers never see null.
     */
    private List<TMemberInfo> relationList;
    /**
     * Like relationList, this is read through AppContext.getHealthModules, which returns an empty
     * list when the field is null.
     */
    private List<TFunctionInfo> healthFunctions;
    /**
     * AppContext.getAssistantModules gives the same empty-list fallback for this field.
     */
    private List<TFunctionInfo> assistantFunctions;
    private List<TBarImg> barImgs;

    public TUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LoginLog getLoginLogInfo() {
        return loginLogInfo;
    }

    public void setLoginLogInfo(LoginLog loginLogInfo) {
        this.loginLogInfo = loginLogInfo;
    }

    public List<TMemberInfo> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<TMemberInfo> relationList) {
        this.relationList = relationList;
    }

    public List<TFunctionInfo> getHealthFunctions() {
        return healthFunctions;
    }

    public void setHealthFunctions(List<TFunctionInfo> healthFunctions) {
        this.healthFunctions = healthFunctions;
    }

    public List<TFunctionInfo> getAssistantFunctions() {
        return assistantFunctions;
    }

    public void setAssistantFunctions(List<TFunctionInfo> assistantFunctions) {
        this.assistantFunctions = assistantFunctions;
    }

    public List<TBarImg> getBarImgs() {
        return barImgs;
    }

    public void setBarImgs(List<TBarImg> barImgs) {
        this.barImgs = barImgs;
    }
}
