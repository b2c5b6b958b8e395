/*
 * Holds the result of reading an ID card as strings: the card number, the user name, a
 * verification status with its message, and a police-photo flag.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;

public class OcrIDCardResult implements Serializable {

    private String idcard;
    private String user_name;
    // 0 身份证照片认证失败 1 身份证照片认证成功
    private String vertifyStatus;
    private String isPolicePhoto;
    private String vertifyMessage;


    public String getVertifyMessage() {
        return vertifyMessage;
    }

    public void setVertifyMessage(String vertifyMessage) {
        this.vertifyMessage = vertifyMessage;
    }

    public String getIsPolicePhoto() {
        return isPolicePhoto;
    }

    public void setIsPolicePhoto(String isPolicePhoto) {
        this.isPolicePhoto = isPolicePhoto;
    }

    /**
     * Returns the stored text as is; nothing here limits it to "0" or "1", and it is null until
     * set.
     */
    public String getVertifyStatus() {
        return vertifyStatus;
    }

    public void setVertifyStatus(String vertifyStatus) {
        this.vertifyStatus = vertifyStatus;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
