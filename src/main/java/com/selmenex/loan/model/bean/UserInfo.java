/*
 * Logged-in user bean exposing uid, mobile, content and real_name through getters only; all four
 * are strings and stay null unless filled through field access.
 */
package com.selmenex.loan.model.bean;

/**
 * 登录用户
 */
public class UserInfo {
    private String uid;
    private String mobile;
    private String content;
    private String real_name;

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContent() {
        return content;
    }

    public String getReal_name() {
        return real_name;
    }
}
