/*
 * Reads a serialized song and a Mode from its arguments and builds its view in code. The view
 * holds a heading chosen by the mode, the song title, and, in BROWSE_AND_PLAY only, a request
 * button. The host activity is cast to UserState, UIProgress, CheckInRequest and
 * InformationMessage at the points where each is used, so it must implement all four. requestSong
 * checks the profile first. A user who is not checked in is handed to the host's CheckInRequest
 * with the venue name, and nothing is sent. Otherwise the request goes out with the venue id, the
 * location and the song id, and the outcome is reported in an information dialog.
 */
package com.elnono.secretdj.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.model.Mode;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse;
import com.elnono.secretdj.ui.CheckInRequest;
import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;
import com.theporter.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One song: its title, and when browsing the jukebox a button that requests it at the venue. A
 * user who is not checked in there is asked to check in first.
 */
public class SongDetailsFragment
        extends Fragment
{
    public static final String TAG = "SongDetailsFragment";

    private static final String ARG_ITEM = "item";
    private static final String ARG_MODE = "mode";

    /**
     * Both values are stored as Serializable, since ItemsItem implements it and every enum is
     * serializable, so the fragment can be rebuilt from its arguments after recreation.
     */
    public static SongDetailsFragment newInstance(ItemsItem item, Mode mode)
    {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        args.putSerializable(ARG_MODE, mode);
        final SongDetailsFragment fragment = new SongDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Casts back the types that newInstance stored. A fragment created without newInstance
        // throws here.
        final ItemsItem item = (ItemsItem) requireArguments().getSerializable(ARG_ITEM);
        final Mode mode = (Mode) requireArguments().getSerializable(ARG_MODE);
        final UserState userState = (UserState) requireActivity();

        final LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final int margin = getResources().getDimensionPixelSize(R.dimen.default_margin);
        content.setPadding(margin, 0, margin, margin);
        // Shown once the song is known, in either mode.
        ((UIProgress) requireActivity()).hideProgress();

        final TextView heading = new TextView(requireContext());
        // Only NOW_PLAYING gets the now-playing heading. BROWSE_AND_PLAY and a null mode both fall
        // through to the plain song heading.
        heading.setText(mode == Mode.NOW_PLAYING ? R.string.secret_dj_now_playing : R.string.secret_dj_song);
        userState.getUiDecorator().decorateTextWithBackground(heading);
        heading.setPadding(margin, margin / 2, margin, margin / 2);
        content.addView(heading);

        final TextView title = new TextView(requireContext());
        title.setText(item.title);
        userState.getUiDecorator().decorateTitle(title);
        title.setPadding(0, margin / 2, 0, margin / 2);
        content.addView(title);

        // The request button exists only when browsing. Any other mode shows the song without an
        // action.
        if (mode == Mode.BROWSE_AND_PLAY)
        {
            final Button request = new Button(requireContext());
            request.setText(R.string.secret_dj_request_song);
            userState.getUiDecorator().decoratePrimaryCta(request);
            request.setOnClickListener(v -> requestSong(item));
            content.addView(request);
        }
        return content;
    }

    private void requestSong(ItemsItem item)
    {
        final UserState userState = (UserState) requireActivity();
        final Profile profile = userState.getProfile();
        // Checked when the button is tapped, not when the view is built, so a check-in recorded on
        // the profile after the view appeared counts on the next tap.
        if (!profile.isCheckedIn())
        {
            ((CheckInRequest) requireActivity()).checkIn(profile.getVenueName());
            return;
        }
        final UIProgress progress = (UIProgress) requireActivity();
        final InformationMessage messages = (InformationMessage) requireActivity();
        // The title, the context and the host interfaces are taken before the call, because the
        // callback may run after the fragment is detached, when getString and requireActivity
        // would throw.
        final String title = getString(R.string.secret_dj_request_song);
        final android.content.Context context = requireContext();
        progress.showProgress();
        userState.getSecretDj().requestSong(profile.getVenueId(), profile.getLatitude(), profile.getLongitude(), item.id, new Callback<RequestSongResponse>()
        {
            @Override
            public void onResponse(Call<RequestSongResponse> call, Response<RequestSongResponse> response)
            {
                progress.hideProgress();
                final RequestSongResponse body = response.body();
                // A null body, as after an error status, counts as a failure, the same as success
                // being false.
                final boolean requested = body != null && body.success;
                messages.showInformationDialog(title,
                        context.getString(requested ? R.string.secret_dj_song_requested : R.string.secret_dj_request_failed),
                        context.getString(android.R.string.ok));
            }

            @Override
            public void onFailure(Call<RequestSongResponse> call, Throwable t)
            {
                progress.hideProgress();
                // A network or parsing failure shows the same failure message as a refused
                // request.
                messages.showInformationDialog(title, context.getString(R.string.secret_dj_request_failed), context.getString(android.R.string.ok));
            }
        });
    }
}
