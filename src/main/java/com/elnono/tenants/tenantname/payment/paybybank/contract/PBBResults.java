package com.elnono.tenants.tenantname.payment.paybybank.contract;

import kotlin.jvm.internal.Intrinsics;

/**
 * The ways a pay-by-bank payment ends without paying: cancelled, or failed with the bank's error.
 */
public final class PBBResults {

  private PBBResults() {
  }

  /**
   * Carries no cause or error code, and its message is always "Canceled".
   */
  public static final class PBBCanceledException extends RuntimeException {

    public PBBCanceledException() {
      super("Canceled");
    }
  }

  public static final class PBBPaymentError extends RuntimeException {

    /**
     * Stored exactly as passed, with no check, so code that branches on it must allow for null.
     */
    public final String code;

    /**
     * @param errorCode Pay by bank error code
     * @param message Error message
     */
    public PBBPaymentError(String errorCode, String message, Throwable cause) {
      super(message, cause);
      Intrinsics.checkNotNullParameter(message, "message");
      this.code = errorCode;
    }

    public final String getCode() {
      return this.code;
    }
  }
}
