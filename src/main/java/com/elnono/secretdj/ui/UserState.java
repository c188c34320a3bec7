package com.elnono.secretdj.ui;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDj;

/**
 * What the host knows of the signed-in user: the venue profile, the signed-in client and the
 * look to draw with.
 */
public interface UserState
{
    Profile getProfile();

    SecretDj getSecretDj();

    UIDecorator getUiDecorator();
}
