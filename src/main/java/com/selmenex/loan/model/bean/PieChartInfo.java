/*
 * Holds progress data for a chart: a percentage with its description, a camera id and pid,
 * thirteen completion flags, a status code, a real-name path and two fields for a sesame-credit
 * link. Accessors store and return values as is. The dependencies described in the field comments,
 * such as isZMYX applying only when isAuthRealName is 1, are not checked anywhere in this class.
 */
package com.selmenex.loan.model.bean;

public class PieChartInfo {
    private String percent_desc;
    /**
     * A String here, while JinjianApplyInfo keeps camera_id as a Long, so moving the value between
     * the two needs a conversion.
     */
    private String camera_id;
    private String pid;
    /**
     * A primitive int, so it reads 0 until set, and an unset percentage can't be told apart from a
     * real 0; the String fields, by contrast, stay null.
     */
    private int percent;//百分比

    /**
     * None of the thirteen flags feeds percent; this class computes nothing from them, so percent
     * and the flags agree only if whoever sets them keeps them in step.
     */
    private String MLAZMXY_FLAG; // 0 未完成 1 完成
    private String MLAGRNZ_FLAG; // 0 未完成 1 完成
    private String MLARBDNZ_FLAG; // 0 未完成 1 完成
    private String RBDNZ_FLAG; // 0 未完成 1 完成
    private String BDNZ_FLAG;// 0 未完成 1 完成
    private String GRNZ_FLAG;// 0 未完成 1 完成
    private String YXNZ_FLAG;// 0 未完成 1 完成
    private String ZGNZ_FLAG;// 0 未完成 1 完成
    private String JYDBDNZ_FLAG; // 0 未完成 1 完成
    private String JYDGRNZ_FLAG; // 0 未完成 1 完成
    private String JYDKYED_FLAG; // 0 未完成 1 完成
    private String JYDTXL_FLAG; // 0 未完成 1 完成
    private String JYDZGNZ_FLAG; // 0 未完成 1 完成
    // 后台返回字段： 章鱼完成项
    // 0 未完成
    // 1 已上传未通过
    // 2 已通过
    // 3 审核中
    // 4 未上传
    private String status;

    // 手动认证时为0
    // 未认证
    // 1，汤圆
    // 2，花椒
    private String isAuthRealName;

    // 只有手动认证的时候并且isAuthRealName等于1时为1
    // 1：未使用芝麻信用提交资料，显示跳转链接
    // 0，2：忽略

    private String isZMYX;

    // 只有手动认证的时候并且isAuthRealName等于1时为1
    // isZMYX为1时为链接of芝麻信用
    // isZMYX为0时为芝麻信用app或网页
    private String sesameCreditLink;

    public String getMLAZMXY_FLAG() {
        return MLAZMXY_FLAG;
    }

    public void setMLAZMXY_FLAG(String MLAZMXY_FLAG) {
        this.MLAZMXY_FLAG = MLAZMXY_FLAG;
    }

    public String getMLAGRNZ_FLAG() {
        return MLAGRNZ_FLAG;
    }

    public void setMLAGRNZ_FLAG(String MLAGRNZ_FLAG) {
        this.MLAGRNZ_FLAG = MLAGRNZ_FLAG;
    }

    public String getMLARBDNZ_FLAG() {
        return MLARBDNZ_FLAG;
    }

    public void setMLARBDNZ_FLAG(String MLARBDNZ_FLAG) {
        this.MLARBDNZ_FLAG = MLARBDNZ_FLAG;
    }

    public String getRBDNZ_FLAG() {
        return RBDNZ_FLAG;
    }

    public void setRBDNZ_FLAG(String RBDNZ_FLAG) {
        this.RBDNZ_FLAG = RBDNZ_FLAG;
    }

    public String getBDNZ_FLAG() {
        return BDNZ_FLAG;
    }

    public void setBDNZ_FLAG(String BDNZ_FLAG) {
        this.BDNZ_FLAG = BDNZ_FLAG;
    }

    public String getGRNZ_FLAG() {
        return GRNZ_FLAG;
    }

    public void setGRNZ_FLAG(String GRNZ_FLAG) {
        this.GRNZ_FLAG = GRNZ_FLAG;
    }

    public String getYXNZ_FLAG() {
        return YXNZ_FLAG;
    }

    public void setYXNZ_FLAG(String YXNZ_FLAG) {
        this.YXNZ_FLAG = YXNZ_FLAG;
    }

    public String getZGNZ_FLAG() {
        return ZGNZ_FLAG;
    }

    public void setZGNZ_FLAG(String ZGNZ_FLAG) {
        this.ZGNZ_FLAG = ZGNZ_FLAG;
    }

    public String getJYDBDNZ_FLAG() {
        return JYDBDNZ_FLAG;
    }

    public void setJYDBDNZ_FLAG(String JYDBDNZ_FLAG) {
        this.JYDBDNZ_FLAG = JYDBDNZ_FLAG;
    }

    public String getJYDGRNZ_FLAG() {
        return JYDGRNZ_FLAG;
    }

    public void setJYDGRNZ_FLAG(String JYDGRNZ_FLAG) {
        this.JYDGRNZ_FLAG = JYDGRNZ_FLAG;
    }

    public String getJYDKYED_FLAG() {
        return JYDKYED_FLAG;
    }

    public void setJYDKYED_FLAG(String JYDKYED_FLAG) {
        this.JYDKYED_FLAG = JYDKYED_FLAG;
    }

    public String getJYDTXL_FLAG() {
        return JYDTXL_FLAG;
    }

    public void setJYDTXL_FLAG(String JYDTXL_FLAG) {
        this.JYDTXL_FLAG = JYDTXL_FLAG;
    }

    public String getJYDZGNZ_FLAG() {
        return JYDZGNZ_FLAG;
    }

    public void setJYDZGNZ_FLAG(String JYDZGNZ_FLAG) {
        this.JYDZGNZ_FLAG = JYDZGNZ_FLAG;
    }

    /**
     * Returns the raw code; values outside 0 to 4, or null, pass through unchanged, so callers
     * need a default branch.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored code unchanged; MemberPersonInfo and PersonInfoSelect also have an
     * isAuthRealName field, each kept separately with no link between them.
     */
    public String getIsAuthRealName() {
        return isAuthRealName;
    }

    public void setIsAuthRealName(String isAuthRealName) {
        this.isAuthRealName = isAuthRealName;
    }

    /**
     * Returns the flag as stored even when isAuthRealName is not 1; the rule in the field comment
     * is left to the caller.
     */
    public String getIsZMYX() {
        return isZMYX;
    }

    public void setIsZMYX(String isZMYX) {
        this.isZMYX = isZMYX;
    }

    public String getSesameCreditLink() {
        return sesameCreditLink;
    }

    public void setSesameCreditLink(String sesameCreditLink) {
        this.sesameCreditLink = sesameCreditLink;
    }

    /**
     * Returns the int as is; no range check keeps it within 0 to 100.
     */
    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getPercent_desc() {
        return percent_desc;
    }

    public void setPercent_desc(String percent_desc) {
        this.percent_desc = percent_desc;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(String camera_id) {
        this.camera_id = camera_id;
    }

}
