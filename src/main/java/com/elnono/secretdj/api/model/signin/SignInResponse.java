package com.elnono.secretdj.api.model.signin;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to signin: the signed-in user's id, beside the first token.
 */
public class SignInResponse
        extends SecretDjResponseBase
{
    public String userId;
}
