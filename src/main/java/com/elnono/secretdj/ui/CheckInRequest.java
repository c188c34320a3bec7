package com.elnono.secretdj.ui;

/**
 * Asks the user to check in at the named venue before a song can be requested there.
 */
public interface CheckInRequest
{
    void checkIn(String name);
}
