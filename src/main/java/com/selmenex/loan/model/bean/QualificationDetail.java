/*
 * Holds the fields for one qualification item: codes, an operation link, a protocol name and link,
 * contact and service text, mail types and a bank card number. There is no logic, so each getter
 * returns exactly what was set, or null if nothing was.
 */
package com.selmenex.loan.model.bean;

public class QualificationDetail {

	private String type_code;

	private String image_verf_code;

	private String oper_url;

	private String protocol_name;

	private String protocol_url;

	private String tel_no;

	private String service_info;

	/**
	 * This holds plain Strings, not instances of the nested mail_type class despite the shared
	 * name. The setter keeps the caller's array, so later changes to that array show through the
	 * getter.
	 */
	private String[] mail_type;

	private String bank_card_no;


	public String[] getMail_type() {
		return mail_type;
	}

	public void setMail_type(String[] mail_type) {
		this.mail_type = mail_type;
	}

	public String getService_info() {
		return service_info;
	}

	public void setService_info(String service_info) {
		this.service_info = service_info;
	}

	public String getTel_no() {
		return tel_no;
	}

	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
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

	public String getImage_verf_code() {
		return image_verf_code;
	}

	public void setImage_verf_code(String image_verf_code) {
		this.image_verf_code = image_verf_code;
	}

	public String getType_code() {
		return type_code;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

	public String getOper_url() {
		return oper_url;
	}

	public void setOper_url(String oper_url) {
		this.oper_url = oper_url;
	}

	public String getBank_card_no() {
		return bank_card_no;
	}

	public void setBank_card_no(String bank_card_no) {
		this.bank_card_no = bank_card_no;
	}

	/**
	 * An inner class wrapping a single type String. Being inner, each instance needs an enclosing
	 * QualificationDetail to be created, as in outer.new mail_type().
	 */
	public class mail_type {

		private String type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

}
