/*
 * Carries a camera id, a refusal flag and a refusal message; getters and setters store and return
 * values unchanged.
 */
package com.selmenex.loan.model.bean;

public class JinjianApplyInfo {

    /**
     * camera_id : 4
     * hasRefusedCamera : 1
     * refuseMsg : 查看拒绝原因
     */

    private Long camera_id;
    private String hasRefusedCamera;
    private String refuseMsg;

    /**
     * Returns the boxed Long, which is null until set; unboxing a null into a long would throw
     * NullPointerException.
     */
    public Long getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(Long camera_id) {
        this.camera_id = camera_id;
    }

    public String getHasRefusedCamera() {
        return hasRefusedCamera;
    }

    public void setHasRefusedCamera(String hasRefusedCamera) {
        this.hasRefusedCamera = hasRefusedCamera;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }
}
