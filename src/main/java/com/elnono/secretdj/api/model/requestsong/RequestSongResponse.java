package com.elnono.secretdj.api.model.requestsong;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to requestsong.
 */
public class RequestSongResponse
        extends SecretDjResponseBase
{
}
