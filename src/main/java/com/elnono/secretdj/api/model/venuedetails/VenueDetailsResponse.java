package com.elnono.secretdj.api.model.venuedetails;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to venuedetails.
 */
public class VenueDetailsResponse
        extends SecretDjResponseBase
{
}
