/*
 * Gson-mapped error body layered on HttpError: every constructor chains down to the five-argument
 * one, which passes the HTTP code and message up and also keeps the message as the readable text.
 * getMessage then joins that text with errorCode into one display string.
 */
package com.dorvono.peppersdk.model.error;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestError extends HttpError {

	/**
	 * Gson fills this from either "message" or "errorMessage", whichever the JSON carries.
	 */
	@Expose
	@SerializedName(value = "message", alternate = "errorMessage")
	private final String message;

	@Expose
	@SerializedName("errorCode")
	private final String errorCode;

	@Expose
	@SerializedName("code")
	private final String legacyErrorCode;

	@Expose
	@SerializedName("errorData")
	private final Map<String, Object> additionalData;

	public RestError() {
		this(-1, "Unknown error");
	}

	public RestError(int httpCode, String httpMessage) {
		this(httpCode, httpMessage, null);
	}

	public RestError(int httpCode, String httpMessage, String errorCode) {
		this(httpCode, httpMessage, errorCode, null, null);
	}

	public RestError(int httpCode, String httpMessage, String errorCode, String legacyErrorCode,
			Map<String, Object> additionalData) {
		super(httpCode, httpMessage);
		this.message = httpMessage;
		this.errorCode = errorCode;
		this.legacyErrorCode = legacyErrorCode;
		this.additionalData = additionalData;
	}

	public Map<String, Object> getAdditionalData() {
		return this.additionalData;
	}

	@Override
	public String getMessage() {
		StringBuilder result = new StringBuilder();

		if (this.message != null) {
			result.append(this.message);
		}

		// Example: message "Card declined" with errorCode "E12" gives "Card declined\n\nCode:
		// E12"; if the message already contains "E12" only the message comes back, and with no
		// message the result is just "Code: E12".
		if (this.message != null && this.errorCode != null && !this.message.contains(this.errorCode)) {
			result.append("\n\n");
		}

		if (this.errorCode != null && (this.message == null || !this.message.contains(this.errorCode))) {
			result.append("Code: ");
			result.append(this.errorCode);
		}
		return result.toString();
	}

	public String getErrorCode() {
		return this.errorCode;
	}

	public String getLegacyErrorCode() {
		return this.legacyErrorCode;
	}
}
