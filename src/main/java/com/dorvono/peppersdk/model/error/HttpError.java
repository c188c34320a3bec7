package com.dorvono.peppersdk.model.error;

/**
 * An error answer of the API: the HTTP status code and message.
 */
public class HttpError extends PepperError {

	private final int code;

	public HttpError(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
