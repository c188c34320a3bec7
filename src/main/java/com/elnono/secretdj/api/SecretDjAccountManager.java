/*
 * Turns credentials, obtained from elsewhere in the app by broadcast, into a signed-in API client.
 * `start` registers a receiver and sends the request; the reply either signs in with stored
 * credentials or first creates a fresh account. The result goes out as an `UPDATE_UI_ACTION`
 * broadcast carrying the client's Bundle, the profile and the UI settings. `stop` must follow a
 * matching `start`, since unregistering a receiver that was never registered throws.
 */
package com.elnono.secretdj.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.elnono.secretdj.api.model.createuser.CreateUserResponse;
import com.elnono.secretdj.api.model.signin.SignInResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecretDjAccountManager
{
    public static final  String EXTRA_PROFILE       = "EXTRA_PROFILE";
    public static final  String EXTRA_SECRET_DJ     = "EXTRA_SECRET_DJ";
    public static final  String EXTRA_UI_SETTINGS   = "EXTRA_UI_SETTINGS";
    public static final  String UPDATE_UI_ACTION    = "UPDATE_UI_ACTION";
    private BroadcastReceiver credentialsReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Any missing extra comes back null and makes `handleRegistration` do nothing.
            final SecretDjCredentials credentials = intent.getParcelableExtra("EXTRA_CREDENTIALS");
            final Profile profile = intent.getParcelableExtra(EXTRA_PROFILE);
            final UiSettings uiSettings = intent.getParcelableExtra(EXTRA_UI_SETTINGS);

            handleRegistration(context, credentials, profile, uiSettings);
        }
    };

    private void handleRegistration(final Context context, final SecretDjCredentials credentials, final Profile profile, final UiSettings uiSettings)
    {
        // All three parcels are required; otherwise the reply is dropped without notice.
        if (credentials != null && profile != null && uiSettings != null)
        {
            // Any non-null screen name and hash, even the empty strings of `SecretDjCredentials`'
            // defaults, select the sign-in path.
            if (credentials.getScreenName() != null && credentials.getPasswordHash() != null)
            {
                final SecretDj secretDj = new SecretDj(credentials.getUrl());
                secretDj.signIn(credentials.getScreenName(), credentials.getPasswordHash(), new Callback<SignInResponse>()
                {
                    @Override
                    public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response)
                    {
                        // Sent for any sign-in response, HTTP errors included; `setPackage`
                        // delivers it only to this app.
                        context.sendBroadcast(new Intent(UPDATE_UI_ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_SECRET_DJ, secretDj.toBundle()).putExtra(EXTRA_PROFILE, profile).putExtra(EXTRA_UI_SETTINGS, uiSettings));
                    }

                    // Network failures end the flow with no broadcast.
                    @Override
                    public void onFailure(Call<SignInResponse> call, Throwable t)
                    {
                    }
                });
            }
            else
            {
                // Only the SHA-1 hex of the random password is kept; that hash is sent as the
                // password to both `createUser` and `signIn` and is what gets saved.
                final String screenName = Cryptography.generateScreenName(credentials.getPrefix());
                final String passwordHash = Cryptography.createPasswordHash(Cryptography.generatePassword());
                final SecretDj secretDj = new SecretDj(credentials.getUrl());
                secretDj.createUser(credentials.getFirstName(), credentials.getLastName(), screenName, passwordHash, new Callback<CreateUserResponse>()
                {
                    @Override
                    public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response)
                    {
                        // Stops on an HTTP error, an empty body or a body reporting failure, so
                        // credentials are saved only for an account the server accepted.
                        if (!response.isSuccessful() || response.body() == null || !response.body().success)
                        {
                            return;
                        }

                        // Asks the app to persist the new screen name and hash before signing in,
                        // so a later `start` can take the sign-in path.
                        context.sendBroadcast(new Intent("SECRET_DJ_SAVE_CREDENTIALS_REQUEST").setPackage(context.getPackageName()).putExtra("EXTRA_SCREEN_NAME", screenName).putExtra("EXTRA_PASSWORD_HASH", passwordHash));

                        secretDj.signIn(screenName, passwordHash, new Callback<SignInResponse>()
                        {
                            @Override
                            public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response)
                            {
                                context.sendBroadcast(new Intent(UPDATE_UI_ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_SECRET_DJ, secretDj.toBundle()).putExtra(EXTRA_PROFILE, profile).putExtra(EXTRA_UI_SETTINGS, uiSettings));
                            }

                            @Override
                            public void onFailure(Call<SignInResponse> call, Throwable t)
                            {
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<CreateUserResponse> call, Throwable t)
                    {
                    }
                });
            }
        }
    }

    public void start(final Context context)
    {
        // Registered before the request goes out so an immediate reply is not missed; not
        // exported, so other apps cannot deliver to it.
        ContextCompat.registerReceiver(context, credentialsReceiver, new IntentFilter("SECRET_DJ_CREDENTIALS_RESPONSE"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Sent without a package restriction, unlike the broadcasts above.
        context.sendBroadcast(new Intent("SECRET_DJ_CREDENTIALS_REQUEST"));
    }

    public void stop(final Context context)
    {
        context.unregisterReceiver(credentialsReceiver);
    }
}
