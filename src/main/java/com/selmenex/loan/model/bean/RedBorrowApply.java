/*
 * Holds a list of loan period entries, each with an id, a period value and a unit, all as Strings.
 * The outer class only stores and returns the list reference it is given, which is null until set.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

public class RedBorrowApply {
	private List<loanPeriods> loanPeriods;

	public void setLoanPeriods(List<loanPeriods> loanPeriods) {
		this.loanPeriods = loanPeriods;
	}

	public List<loanPeriods> getLoanPeriods() {
		return loanPeriods;
	}

	/**
	 * An inner class sharing its name with the field loanPeriods; the type List<loanPeriods>
	 * refers to this class. Each entry must be created from an enclosing RedBorrowApply instance,
	 * and its three fields are independent and unchecked.
	 */
	public class loanPeriods {
		private String loadPeriodId;
		private String loadPeriod;
		private String loadPeriod_unit;

		public void setLoadPeriod(String loadPeriod) {
			this.loadPeriod = loadPeriod;
		}

		public String getLoadPeriod() {
			return loadPeriod;
		}

		public void setLoadPeriodId(String loadPeriodId) {
			this.loadPeriodId = loadPeriodId;
		}

		public String getLoadPeriodId() {
			return loadPeriodId;
		}

		public void setLoadPeriod_unit(String loadPeriod_unit) {
			this.loadPeriod_unit = loadPeriod_unit;
		}

		public String getLoadPeriod_unit() {
			return loadPeriod_unit;
		}

	}

}
