/*
 * Gathers what one login reply carries into separate fields: the HttpResult, the user as a
 * TUserInfo, a LoginLog record, and lists for the related members, the functions and the banner
 * images. Each field is a plain getter and setter with no default, so any list the reply leaves
 * out stays null rather than empty.
 */
package com.galdador.ehealth.response;

import com.galdador.model.LoginLog;
import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import java.util.List;

/**
 * Reply of a login: the user (with TOKEN), the login record, the related members, the functions
 * and the banner images.
 */
public class LoginResponse {

    private HttpResult result;
    /**
     * Here the model is a single TUserInfo, not a list as in most of the other replies.
     */
    private TUserInfo model;
    private LoginLog log;
    private List<TMemberInfo> relationList;
    private List<TFunctionInfo> funList;
    private List<TBarImg> barImgList;

    public HttpResult getResult() {
        return result;
    }

    public void setResult(HttpResult result) {
        this.result = result;
    }

    public TUserInfo getModel() {
        return model;
    }

    public void setModel(TUserInfo model) {
        this.model = model;
    }

    public LoginLog getLog() {
        return log;
    }

    public void setLog(LoginLog log) {
        this.log = log;
    }

    public List<TMemberInfo> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<TMemberInfo> relationList) {
        this.relationList = relationList;
    }

    public List<TFunctionInfo> getFunList() {
        return funList;
    }

    public void setFunList(List<TFunctionInfo> funList) {
        this.funList = funList;
    }

    public List<TBarImg> getBarImgList() {
        return barImgList;
    }

    public void setBarImgList(List<TBarImg> barImgList) {
        this.barImgList = barImgList;
    }
}
