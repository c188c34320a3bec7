/*
 * Extends the REST error model with an OrderV4 that Gson fills from the JSON "data" field,
 * alongside the HTTP code and message passed to RestError.
 */
package com.dorvono.peppersdk.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvono.peppersdk.model.order.OrderV4;

public class ClaimError extends RestError {

	@Expose
	@SerializedName("data")
	private final OrderV4 order;

	public ClaimError(int httpCode, String httpMessage, OrderV4 order) {
		super(httpCode, httpMessage);
		this.order = order;
		
	}

	public OrderV4 getOrder() {
		return this.order;
	}
	
}
