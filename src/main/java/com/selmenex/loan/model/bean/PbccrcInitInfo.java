/*
 * Holds a switch flag, a protocol name and link, and an operation link, each stored and returned
 * as is.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;

/**
 * 获取用户征信信息初始化（是否开通，地址）
 */
public class PbccrcInitInfo implements Serializable {
    /**
     * The accessors keep the upper-case spelling, getSWITCH_FLAG and setSWITCH_FLAG, unlike the
     * lower-case fields beside it.
     */
    private String SWITCH_FLAG;
    private String protocol_url;
    private String protocol_name;
    private String oper_url;

    public String getSWITCH_FLAG() {
        return SWITCH_FLAG;
    }

    public void setSWITCH_FLAG(String SWITCH_FLAG) {
        this.SWITCH_FLAG = SWITCH_FLAG;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getProtocol_name() {
        return protocol_name;
    }

    public void setProtocol_name(String protocol_name) {
        this.protocol_name = protocol_name;
    }

    public String getOper_url() {
        return oper_url;
    }

    public void setOper_url(String oper_url) {
        this.oper_url = oper_url;
    }
}
