/*
 * Holds an amount, currency and range read by Gson from a value object; the amount and range
 * getters default to 0 and an empty string, while currency becomes an empty string only when a
 * null is passed to its setter.
 */
package com.dorvono.peppersdk.model.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionValue {

	@Expose
	@SerializedName("amount")
	private Double amount;

	@Expose
	@SerializedName("currency")
	private String currency;

	@Expose
	@SerializedName("range")
	private String range;

	public Double getAmount() {
		return this.amount != null ? this.amount : 0;
	}

	public String getCurrency() {
		return this.currency;
	}

	public String getRange() {
		return this.range != null ? this.range : "";
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency != null ? currency : "";
	}

	public void setRange(String range) {
		this.range = range;
	}

}
