package com.elnono.secretdj.api.model.getuserdetails;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to userdetails.
 */
public class GetUserDetailsResponse
        extends SecretDjResponseBase
{
}
