/*
 * Wraps a list of qualification entries (QuaInfo), each with a type code, a selectable flag, an
 * icon, a title, a description and a selected flag, all as Strings. The outer object only stores
 * and returns the list reference it is given. Selection state lives on each entry, and nothing
 * here makes the selectable and selected flags agree.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;
import java.util.List;

public class QualificationVerify implements Serializable {

	/**
	 * A fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7357259050315890620L;

	private List<QuaInfo> list;

	public List<QuaInfo> getList() {
		return list;
	}

	public void setList(List<QuaInfo> list) {
		this.list = list;
	}

	/**
	 * An inner class, so each entry holds a reference to an enclosing QualificationVerify and must
	 * be created from one.
	 */
	public class QuaInfo implements Serializable {
		private String qua_type_code;
		private String qua_is_selectable;
		private String qua_icon;
		private String qua_title;
		private String qua_desc;
		/**
		 * The field is spelled is_seleced while its accessors use is_selected, so binding by field
		 * and binding by accessor see different property names.
		 */
		private String is_seleced;

		public String getQua_type_code() {
			return qua_type_code;
		}

		public void setQua_type_code(String qua_type_code) {
			this.qua_type_code = qua_type_code;
		}

		public String getQua_is_selectable() {
			return qua_is_selectable;
		}

		public void setQua_is_selectable(String qua_is_selectable) {
			this.qua_is_selectable = qua_is_selectable;
		}

		public String getQua_icon() {
			return qua_icon;
		}

		public void setQua_icon(String qua_icon) {
			this.qua_icon = qua_icon;
		}

		public String getQua_title() {
			return qua_title;
		}

		public void setQua_title(String qua_title) {
			this.qua_title = qua_title;
		}

		public String getQua_desc() {
			return qua_desc;
		}

		public void setQua_desc(String qua_desc) {
			this.qua_desc = qua_desc;
		}

		public String getIs_selected() {
			return is_seleced;
		}

		public void setIs_selected(String is_selected) {
			this.is_seleced = is_selected;
		}

	}

}
