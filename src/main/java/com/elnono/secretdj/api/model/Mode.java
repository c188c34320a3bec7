package com.elnono.secretdj.api.model;

/**
 * How the Secret DJ screen opens: browsing the venue's jukebox to request songs, or showing the
 * song now playing.
 */
public enum Mode
{
    BROWSE_AND_PLAY,
    NOW_PLAYING
}
