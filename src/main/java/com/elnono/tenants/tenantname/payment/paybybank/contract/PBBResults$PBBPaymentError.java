package com.elnono.tenants.tenantname.payment.paybybank.contract;

import kotlin.jvm.internal.Intrinsics;

public final class PBBResults$PBBPaymentError extends RuntimeException {

  /**
   * Stored exactly as passed, with no check, so code that branches on it must allow for null.
   */
  public final String code;

  /**
   * @param errorCode Pay by bank error code
   * @param message Error message
   */
  public PBBResults$PBBPaymentError(String errorCode, String message, Throwable cause) {
    super(message, cause);
    Intrinsics.checkNotNullParameter(message, "message");
    this.code = errorCode;
  }

  public final String getCode() {
    return this.code;
  }
}
