/*
 * Holds the options and texts for a quick-apply form. These are three lists of name/value options
 * (Hope_forpay_time_list, Age_list, Month_income_list), amount bounds with a description, three
 * description texts, two city update ids and the seckill fields. Every value is a String or a list
 * of inner option objects, stored and returned without checks, so unset fields read as null. Each
 * option keeps its display name apart from its value, so a caller can show one and send the other.
 * No setter depends on another, so fields can be set in any order.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuickApplyDataInfo implements Serializable {


	/**
	 * Option lists default to null rather than empty. The setters keep the caller's list
	 * reference, so later edits to that list are visible through the getters.
	 */
	private List<Hope_forpay_time_list> hope_forpay_time_list;
	private List<Age_list> age_list;
	private List<Month_income_list> month_income_list;
	private String loan_amount_desc;
	/**
	 * Both bounds are Strings and are never compared here, so a lower bound above the upper one is
	 * stored as given.
	 */
	private String lower_limit_amount;
	private String upper_limit_amount;
	private String desc1;
	private String desc2;
	private String desc3;
	/**
	 * The two update ids are independent: setting one never changes the other.
	 */
	private String city_update_id;
	private String zdd_city_update_id;
	//秒杀
	private String seckill_desc;
	/**
	 * The open flag is a String, so callers test it by text comparison. The three seckill fields
	 * are set and read independently of one another.
	 */
	private String seckill_isopen;
	private String seckill_title;

	public String getSeckill_desc() {
		return seckill_desc;
	}

	public void setSeckill_desc(String seckill_desc) {
		this.seckill_desc = seckill_desc;
	}

	public String getSeckill_isopen() {
		return seckill_isopen;
	}

	public void setSeckill_isopen(String seckill_isopen) {
		this.seckill_isopen = seckill_isopen;
	}

	public String getSeckill_title() {
		return seckill_title;
	}

	public void setSeckill_title(String seckill_title) {
		this.seckill_title = seckill_title;
	}

	public String getZdd_city_update_id() {
		return zdd_city_update_id;
	}
	public void setZdd_city_update_id(String zdd_city_update_id) {
		this.zdd_city_update_id = zdd_city_update_id;
	}
	/**
	 * Stores the caller's list reference without copying it or replacing null with an empty list.
	 */
	public void setAge_list(List<Age_list> age_list) {
		this.age_list = age_list;

	}

	public List<Age_list> getAge_list() {
		return age_list;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setCity_update_id(String city_update_id) {
		this.city_update_id = city_update_id;
	}

	public String getCity_update_id() {
		return city_update_id;
	}

	public void setHope_forpay_time_list(List<Hope_forpay_time_list> hope_forpay_time_list) {
		this.hope_forpay_time_list = hope_forpay_time_list;
	}

	public List<Hope_forpay_time_list> getHope_forpay_time_list() {
		return hope_forpay_time_list;
	}

	public void setLoan_amount_desc(String loan_amount_desc) {
		this.loan_amount_desc = loan_amount_desc;
	}

	public String getLoan_amount_desc() {
		return loan_amount_desc;
	}


	public void setLower_limit_amount(String lower_limit_amount) {
		this.lower_limit_amount = lower_limit_amount;
	}

	public String getLower_limit_amount() {
		return lower_limit_amount;
	}



	public void setMonth_income_list(List<Month_income_list> month_income_list) {
		this.month_income_list = month_income_list;
	}

	public List<Month_income_list> getMonth_income_list() {
		return month_income_list;
	}




	public void setDesc3(String desc3) {
		this.desc3 = desc3;
	}

	public String getDesc3() {
		return desc3;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setUpper_limit_amount(String upper_limit_amount) {
		this.upper_limit_amount = upper_limit_amount;
	}

	public String getUpper_limit_amount() {
		return upper_limit_amount;
	}



	/**
	 * Each option pairs a name with a value, both Strings. As an inner class, an option needs an
	 * enclosing QuickApplyDataInfo to be created and carries that object along when serialized,
	 * which works because the outer class is Serializable.
	 */
	public class Hope_forpay_time_list implements Serializable {
		private String param_forpay_time_name;
		private String param_forpay_time_value;

		public void setParam_forpay_time_name(String param_forpay_time_name) {
			this.param_forpay_time_name = param_forpay_time_name;
		}

		public String getParam_forpay_time_name() {
			return param_forpay_time_name;
		}

		public void setParam_forpay_time_value(String param_forpay_time_value) {
			this.param_forpay_time_value = param_forpay_time_value;
		}

		public String getParam_forpay_time_value() {
			return param_forpay_time_value;
		}

	}

	/**
	 * Has the same name/value shape and inner-class rules as Hope_forpay_time_list, and is used as
	 * an element of month_income_list.
	 */
	public class Month_income_list implements Serializable {
		private String param_income_name;
		private String param_income_value;

		public void setParam_income_name(String param_income_name) {
			this.param_income_name = param_income_name;
		}

		public String getParam_income_name() {
			return param_income_name;
		}

		public void setParam_income_value(String param_income_value) {
			this.param_income_value = param_income_value;
		}

		public String getParam_income_value() {
			return param_income_value;
		}

	}

	/**
	 * Has the same name/value shape and inner-class rules as Hope_forpay_time_list, and is used as
	 * an element of age_list.
	 */
	public class Age_list implements Serializable {
		private String param_age_name;
		private String param_age_value;

		public void setParam_age_name(String param_age_name) {
			this.param_age_name = param_age_name;
		}

		public String getParam_age_name() {
			return param_age_name;
		}

		public void setParam_age_value(String param_age_value) {
			this.param_age_value = param_age_value;
		}

		public String getParam_age_value() {
			return param_age_value;
		}

	}

}
