/*
 * Holds a member's result fields as strings: a success flag, a real-name check message and result,
 * a general message and data, plus blacklist, profile-completion, real-name-handling and
 * age-rejection flags. Every accessor stores or returns its field as is. No value is parsed or
 * defaulted, so unset fields read as null.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;

public class MemberPersonInfo implements Serializable {
    /**
     * Fixed so Java serialization treats stored or sent instances as the same class version;
     * changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3966553440695833038L;

    private String success;

    private String realAuthMsg;
    private String realAuthResult;
    private String msg;
    /**
     * Kept as a raw string; any structure inside it is left for the caller to parse.
     */
    private String data;

    private String is_black_user;

    private String is_customerInfo_completed;

    // 多头互金特殊处理字段： 0 ：不处理 1：前端自己处理
    private String isAuthRealName;

    private String isAgeReject;

    public String getIsAgeReject() {
        return isAgeReject;
    }

    public void setIsAgeReject(String isAgeReject) {
        this.isAgeReject = isAgeReject;
    }

    /**
     * Accessor names copy the underscored field names verbatim, as in getIs_black_user.
     */
    public String getIs_black_user() {
        return is_black_user;
    }

    public void setIs_black_user(String is_black_user) {
        this.is_black_user = is_black_user;
    }

    public String getIs_customerInfo_completed() {
        return is_customerInfo_completed;
    }

    public void setIs_customerInfo_completed(String is_customerInfo_completed) {
        this.is_customerInfo_completed = is_customerInfo_completed;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getRealAuthMsg() {
        return realAuthMsg;
    }

    public void setRealAuthMsg(String realAuthMsg) {
        this.realAuthMsg = realAuthMsg;
    }

    public String getRealAuthResult() {
        return realAuthResult;
    }

    public void setRealAuthResult(String realAuthResult) {
        this.realAuthResult = realAuthResult;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIsAuthRealName() {
        return isAuthRealName;
    }

    public void setIsAuthRealName(String isAuthRealName) {
        this.isAuthRealName = isAuthRealName;
    }
}
