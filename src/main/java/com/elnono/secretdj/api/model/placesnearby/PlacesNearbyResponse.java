package com.elnono.secretdj.api.model.placesnearby;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to placesnearby.
 */
public class PlacesNearbyResponse
        extends SecretDjResponseBase
{
}
