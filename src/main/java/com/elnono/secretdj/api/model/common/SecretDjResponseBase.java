package com.elnono.secretdj.api.model.common;

/**
 * What every Secret DJ answer carries: whether the call succeeded, and the token that signs the
 * next call.
 */
public class SecretDjResponseBase
{
    public boolean success;
    public String token;
}
