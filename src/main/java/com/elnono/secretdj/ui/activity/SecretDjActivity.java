/*
 * Hosts the module's screens in one container and holds the session data that fragments read
 * through the UserState, UIProgress, CheckInRequest and InformationMessage methods. While resumed,
 * it listens for an "UPDATE_UI_ACTION" broadcast and keeps the account manager started. Each
 * broadcast replaces the SecretDj client, profile and UI settings and clears the fragment back
 * stack. In browse-and-play mode it then shows the jukebox screen; in now-playing mode it fetches
 * the venue's play history and shows the first recently played song. The three values are saved
 * and restored when the activity is recreated.
 */
package com.elnono.secretdj.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.theporter.app.R;
import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.SecretDjAccountManager;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.model.Mode;
import com.elnono.secretdj.api.model.common.SectionsItem;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.ui.CheckInRequest;
import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.UIDecorator;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;
import com.elnono.secretdj.ui.dialog.CheckInDialog;
import com.elnono.secretdj.ui.dialog.InformationDialog;
import com.elnono.secretdj.ui.fragment.JukeboxFragment;
import com.elnono.secretdj.ui.fragment.SongDetailsFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecretDjActivity extends AppCompatActivity implements UIProgress, UserState, CheckInRequest, InformationMessage {

    public static final int MODULE_MARKER = 0;

    private static final String EXTRA_SECRET_DJ_BUNDLE = "EXTRA_SECRET_DJ_BUNDLE";
    private static final String EXTRA_PROFILE = "EXTRA_PROFILE";
    private static final String EXTRA_UI_SETTINGS = "EXTRA_UI_SETTINGS";

    /**
     * Created with the activity and reused across every resume and pause cycle.
     */
    private final SecretDjAccountManager accountManager = new SecretDjAccountManager();

    private ProgressBar progress;

    private View secretDjBrandRow;

    // results
    private Profile profile;
    /**
     * These fields start null and are filled only by a broadcast or by restored state, so the
     * getters and dialogs below see null before then.
     */
    private SecretDj secretDj;
    private UiSettings uiSettings;

    /**
     * Chosen once in onCreate from the launching intent's action and read each time a broadcast
     * arrives.
     */
    private Mode mode;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the activity
     * is in the foreground.
     */
    private BroadcastReceiver updateUiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // get data from intent
            secretDj = new SecretDj(intent.getBundleExtra("EXTRA_SECRET_DJ"));
            profile = intent.getParcelableExtra(EXTRA_PROFILE);
            uiSettings = intent.getParcelableExtra(EXTRA_UI_SETTINGS);

            if (mode == Mode.BROWSE_AND_PLAY) {
                Fragment fragment = JukeboxFragment.newInstance();
                // Popping with a null name and flag 1 (inclusive) removes every entry, so each
                // broadcast leaves only the newly added screen on the stack.
                getSupportFragmentManager().popBackStackImmediate(null, 1);

                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // has been saved. executePendingTransactions then applies the change at once, so
                // the stack count that onBackPressed reads is current.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, fragment, JukeboxFragment.TAG)
                        .addToBackStack(JukeboxFragment.TAG)
                        .commitAllowingStateLoss();

                // execute transaction
                getSupportFragmentManager().executePendingTransactions();
            } else {

                // The answer arrives asynchronously. An error response has a null body, and it
                // changes the screen no more than an answer without sections does.
                secretDj.getVenuePlayHistory(profile.getVenueId(), 1, new Callback<PlayHistoryResponse>() {
                    @Override
                    public void onResponse(Call<PlayHistoryResponse> call, Response<PlayHistoryResponse> response) {
                        final PlayHistoryResponse result = response.body();

                        // An answer that comes back after the activity is destroyed is dropped.
                        if (isDestroyed()) {
                            return;
                        }

                        if (result == null) {
                            return;
                        }

                        if (result.sections == null) {
                            return;
                        }

                        for (SectionsItem sectionsItem : result.sections) {
                            // Only the first section whose title matches this text exactly is
                            // used, and only its first item is shown; an empty list ends the
                            // search with nothing shown.
                            if (sectionsItem.title.equals("Recently Played")) {
                                if (sectionsItem.items.isEmpty()) {
                                    break;
                                }
                                Fragment fragment = SongDetailsFragment.newInstance(sectionsItem.items.get(0), mode);
                                getSupportFragmentManager().popBackStackImmediate(null, 1);

                                getSupportFragmentManager().beginTransaction()
                                        .add(R.id.container, fragment, SongDetailsFragment.TAG)
                                        .addToBackStack(JukeboxFragment.TAG)
                                        .commitAllowingStateLoss();

                                // execute transaction
                                getSupportFragmentManager().executePendingTransactions();

                                break;
                            }
                        }
                    }

                    // Network failures are ignored, leaving the current screen and the progress
                    // bar as they are.
                    @Override
                    public void onFailure(Call<PlayHistoryResponse> call, Throwable t) {
                    }
                });
            }
        }
    };

    /**
     * Tries the store app's URI first and, if no installed app can handle it, opens the same
     * listing in a browser.
     */
    private void openSecretDjStorePage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jukebox")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.jukebox")));
        }
    }

    @Override
    public void checkIn(String name) {
        // Needs uiSettings, so it only works after a broadcast or restored state has supplied it.
        CheckInDialog dialog = CheckInDialog.newInstance(uiSettings.getImageResId(), name);
        dialog.show(getSupportFragmentManager(), CheckInDialog.TAG);
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the activity finishes instead of popping it, so the container is
        // never left empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String action = getIntent().getAction();

        // Any other action, or none at all, falls back to browse-and-play mode.
        if (action != null && action.equals("SECRET_DJ_ACTION_NOW_PLAYING")) {
            mode = Mode.NOW_PLAYING;
        } else {
            mode = Mode.BROWSE_AND_PLAY;
        }

        // Restores what onSaveInstanceState wrote; on a fresh start the fields stay null until the
        // first broadcast.
        if (savedInstanceState != null) {
            secretDj = new SecretDj(savedInstanceState.getBundle(EXTRA_SECRET_DJ_BUNDLE));

            profile = savedInstanceState.getParcelable(EXTRA_PROFILE);
            uiSettings = savedInstanceState.getParcelable(EXTRA_UI_SETTINGS);
        }

        // set content view
        setContentView(R.layout.activity_secret_dj);

        // setup progress bar
        progress = (ProgressBar) findViewById(R.id.progress);

        secretDjBrandRow = findViewById(R.id.secretDjBrandRow);
        secretDjBrandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecretDjStorePage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes exactly what onResume set up; unregistering a receiver that was never registered
     * throws, so the two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();

        // unregister receiver
        unregisterReceiver(updateUiBroadcastReceiver);

        // stop account manager
        accountManager.stop(SecretDjActivity.this);
    }

    /**
     * The progress bar is shown on every resume and stays visible until hideProgress is called.
     */
    @Override
    public void onResume() {
        super.onResume();

        // show progress bar
        showProgress();

        // register receiver
        ContextCompat.registerReceiver(SecretDjActivity.this, updateUiBroadcastReceiver, new IntentFilter("UPDATE_UI_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // start account manager
        accountManager.start(SecretDjActivity.this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // toBundle is called only when a client exists; profile and settings may be null, which
        // putParcelable accepts.
        if (secretDj != null) {
            outState.putBundle(EXTRA_SECRET_DJ_BUNDLE, secretDj.toBundle());
        }

        outState.putParcelable(EXTRA_PROFILE, profile);
        outState.putParcelable(EXTRA_UI_SETTINGS, uiSettings);

        super.onSaveInstanceState(outState);
    }


    @Override
    public void showInformationDialog(String title, String message, String buttonText) {
        final InformationDialog dialog = InformationDialog.newInstance(uiSettings.getImageResId(), title, message, buttonText);
        dialog.show(getSupportFragmentManager(), InformationDialog.TAG);
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    @Override
    public SecretDj getSecretDj() {
        return secretDj;
    }

    @Override
    public UIDecorator getUiDecorator() {
        // A new decorator is built on every call, so callers get settings replaced by a later
        // broadcast.
        return new UIDecorator(uiSettings);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }
}
