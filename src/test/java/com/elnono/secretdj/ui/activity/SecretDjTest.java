package com.elnono.secretdj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elnono.secretdj.ui.dialog.CheckInDialog;
import com.elnono.secretdj.ui.dialog.InformationDialog;
import com.elnono.secretdj.ui.fragment.SongDetailsFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;
import com.google.gson.Gson;
import com.theporter.app.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.MainFragment;
import start.AppRun;
import start.AppStartBase;

/** Secret DJ from the home screen's CTA: the venue's jukebox, a song requested after checking in there. */
@RunWith(RobolectricTestRunner.class)
public class SecretDjTest extends AppStartBase {
    @Test
    public void aSongPickedFromTheJukeboxIsRequestedAtTheVenue() throws Exception {
        // the session a sign-in leaves, with the user's profile as the login screen keeps it
        String userId = AppRun.signIn("ada@example.com");
        ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper()
                .saveUser(new Gson().fromJson(AppRun.server.signIn(userId), UserLoginResponse.class).getUser());
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, MainFragment.class) != null);
        MainFragment main = AppRun.fragment(home, MainFragment.class);
        AppRun.await(() -> main.getPresenter().getSelectedLocation() != null);
        CTAListenerFactory.onSecretDjClick(false, main.getView());
        SecretDjActivity dj = AppRun.follow(home, SecretDjActivity.class);
        AppRun.await(() -> find(dj.getWindow().getDecorView(), "Harbour Lights") != null);
        find(dj.getWindow().getDecorView(), "Harbour Lights").performClick();
        AppRun.await(() -> AppRun.fragment(dj, SongDetailsFragment.class) != null);
        View request = find(AppRun.fragment(dj, SongDetailsFragment.class).getView(), dj.getString(R.string.secret_dj_request_song));

        request.performClick();
        AppRun.await(() -> dialog(dj, CheckInDialog.TAG) != null);
        ((AlertDialog) dialog(dj, CheckInDialog.TAG)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> dj.getProfile().isCheckedIn());
        request.performClick();

        AppRun.await(() -> dialog(dj, InformationDialog.TAG) != null);
        assertEquals(List.of("song-101"), AppRun.server.secretDjQueue("sdj-harbour"));
        assertNotNull(find(dialog(dj, InformationDialog.TAG).getWindow().getDecorView(), dj.getString(R.string.secret_dj_song_requested)));
    }

    private static Dialog dialog(SecretDjActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
