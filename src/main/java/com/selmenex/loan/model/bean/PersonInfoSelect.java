/*
 * Holds a person's profile: ids, identity status, names and phone, real-name and credit details,
 * degree, living and company addresses with city numbers, modify and real-name flags, and a list
 * of related contacts. Every accessor stores or returns a field as is. Nothing is parsed,
 * defaulted or copied, so unset fields read as null and the list comes back as the same reference.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

public class PersonInfoSelect {
    /**
     * csid : 网贷的用户ID ，用于在手动认证，修改信息时传给后台
     * isidentity : “1”:"已认证","0":"未认证"
     */

    private String csid;

    /**
     * The field is spelled isIndentity, but its accessors are getIsidentity and setIsidentity,
     * matching the isidentity key in the comment above. Code that maps by field name and code that
     * maps by accessor name therefore see different names.
     */
    private String isIndentity;
    /**
     * Separate from realName below, which differs only in case; setting one leaves the other
     * untouched, so both must be read to know which was filled.
     */
    private String realname;
    private String phone;
    private String mid;


    // 实名认证
    private String realName;
    private String creditNo;
    private String sesameCredit;
    private String degree;

    // 联系方式等
    private String livingDetailAddress;
    private String livingCityNo;
    private String companyName;
    private String companyCityNo;
    private String companyAddress;
    /**
     * isCanModify and isAuthRealName are raw strings; nothing here ties them to any edit path, so
     * callers decide what each value permits.
     */
    private String isCanModify;
    private String isAuthRealName;

    /**
     * Null until set; callers iterating it must check for null first.
     */
    private List<RelatioinList> relatioinList;

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getIsidentity() {
        return isIndentity;
    }

    public void setIsidentity(String isIndentity) {
        this.isIndentity = isIndentity;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getSesameCredit() {
        return sesameCredit;
    }

    public void setSesameCredit(String sesameCredit) {
        this.sesameCredit = sesameCredit;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getLivingDetailAddress() {
        return livingDetailAddress;
    }

    public void setLivingDetailAddress(String livingDetailAddress) {
        this.livingDetailAddress = livingDetailAddress;
    }

    public String getLivingCityNo() {
        return livingCityNo;
    }

    public void setLivingCityNo(String livingCityNo) {
        this.livingCityNo = livingCityNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCityNo() {
        return companyCityNo;
    }

    public void setCompanyCityNo(String companyCityNo) {
        this.companyCityNo = companyCityNo;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIsCanModify() {
        return isCanModify;
    }

    public void setIsCanModify(String isCanModify) {
        this.isCanModify = isCanModify;
    }

    public String getIsAuthRealName() {
        return isAuthRealName;
    }

    public void setIsAuthRealName(String isAuthRealName) {
        this.isAuthRealName = isAuthRealName;
    }

    public List<RelatioinList> getRelatioinList() {
        return relatioinList;
    }

    public void setRelatioinList(List<RelatioinList> relatioinList) {
        this.relatioinList = relatioinList;
    }

    /**
     * A non-static inner class, so new instances need an enclosing PersonInfoSelect, as in
     * outer.new RelatioinList(); each one holds a relation, a name and a phone.
     */
    public class RelatioinList {
        private String relation;
        private String realname;
        private String phone;

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }


}
