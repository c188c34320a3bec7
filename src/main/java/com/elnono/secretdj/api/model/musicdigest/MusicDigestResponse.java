package com.elnono.secretdj.api.model.musicdigest;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Answer to musicdigest, and to musicselection when it lists a jukebox's songs.
 */
public class MusicDigestResponse
        extends SecretDjResponseBase
{
}
