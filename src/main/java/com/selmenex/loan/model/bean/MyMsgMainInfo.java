/*
 * Wraps a message list and a read flag; getMsg_list returns the stored list itself, so changes
 * made through it show in this object.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

public class MyMsgMainInfo {

    private List<MyMsgInfo> msg_list;
    // 0 已读 1 未读
    private String msg_list_read_flg;

    public String getMsg_list_read_flg() {
        return msg_list_read_flg;
    }

    public void setMsg_list_read_flg(String msg_list_read_flg) {
        this.msg_list_read_flg = msg_list_read_flg;
    }

    public List<MyMsgInfo> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<MyMsgInfo> msg_list) {
        this.msg_list = msg_list;
    }
}
