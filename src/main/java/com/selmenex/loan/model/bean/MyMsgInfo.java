/*
 * Message bean holding only an id, which is readable through a single getter and stays null unless
 * filled.
 */
package com.selmenex.loan.model.bean;

/**
 * 消息
 */
public class MyMsgInfo {
    private String id;

    public String getId() {
        return id;
    }
}
