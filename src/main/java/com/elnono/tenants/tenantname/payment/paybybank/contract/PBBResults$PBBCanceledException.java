package com.elnono.tenants.tenantname.payment.paybybank.contract;

/**
 * Carries no cause or error code, and its message is always "Canceled".
 */
public final class PBBResults$PBBCanceledException extends RuntimeException {

  public PBBResults$PBBCanceledException() {
    super("Canceled");
  }
}
