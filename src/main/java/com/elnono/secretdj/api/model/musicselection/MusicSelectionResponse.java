package com.elnono.secretdj.api.model.musicselection;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to musicselection.
 */
public class MusicSelectionResponse
        extends SecretDjResponseBase
{
}
