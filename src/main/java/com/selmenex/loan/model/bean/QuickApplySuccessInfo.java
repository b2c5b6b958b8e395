/*
 * Holds the outcome of a quick apply: an int status, which reads 0 until set, and describe text,
 * which reads null until set.
 */
package com.selmenex.loan.model.bean;

public class QuickApplySuccessInfo {

	private int status;
	private String describe;


	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDescribe() {
		return describe;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

}
