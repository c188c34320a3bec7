package com.elnono.secretdj.api.model.createuser;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to createuser.
 */
public class CreateUserResponse
        extends SecretDjResponseBase
{
}
