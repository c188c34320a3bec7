/*
 * Builds its view in code as a ScrollView around a vertical LinearLayout. In onViewCreated it asks
 * the host activity, which must implement both UserState and UIProgress, for the venue's play
 * history. The Retrofit callback hides progress on both success and failure. When the body has
 * sections and the fragment is still added, the callback rebuilds the list: one decorated header
 * per section and one tappable row per song. Tapping a row replaces R.id.container with
 * SongDetailsFragment in BROWSE_AND_PLAY mode and puts that change on the back stack.
 */
package com.elnono.secretdj.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnono.secretdj.api.model.Mode;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.common.SectionsItem;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;
import com.theporter.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The venue's jukebox: its songs in titled sections. Tapping a song opens its details, from
 * which it can be requested.
 */
public class JukeboxFragment
        extends Fragment
{
    public static final String TAG = "JukeboxFragment";

    /**
     * Created in onCreateView and refilled by showSections, which clears it before each fill.
     */
    private LinearLayout sectionsView;

    public static JukeboxFragment newInstance()
    {
        return new JukeboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final ScrollView scrollView = new ScrollView(requireContext());
        sectionsView = new LinearLayout(requireContext());
        sectionsView.setOrientation(LinearLayout.VERTICAL);
        final int margin = getResources().getDimensionPixelSize(R.dimen.default_margin);
        // No top padding; the sides and the bottom use the default margin.
        sectionsView.setPadding(margin, 0, margin, margin);
        scrollView.addView(sectionsView);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Both casts throw ClassCastException if the host activity lacks either interface.
        final UserState userState = (UserState) requireActivity();
        final UIProgress progress = (UIProgress) requireActivity();
        progress.showProgress();
        // Progress is shown before the call and hidden in both onResponse and onFailure, so it
        // comes down whichever way the call ends.
        userState.getSecretDj().getVenuePlayHistory(userState.getProfile().getVenueId(), null, new Callback<PlayHistoryResponse>()
        {
            @Override
            public void onResponse(Call<PlayHistoryResponse> call, Response<PlayHistoryResponse> response)
            {
                progress.hideProgress();
                final PlayHistoryResponse result = response.body();
                // A null body, as after an error status, shows nothing. isAdded skips the rebuild
                // when the answer arrives after the fragment has left its activity, since
                // requireContext in showSections would then throw.
                if (result != null && result.sections != null && isAdded())
                {
                    showSections(userState, result);
                }
            }

            @Override
            public void onFailure(Call<PlayHistoryResponse> call, Throwable t)
            {
                progress.hideProgress();
            }
        });
    }

    private void showSections(UserState userState, PlayHistoryResponse result)
    {
        // Cleared first so that a second load replaces the sections instead of appending
        // duplicates.
        sectionsView.removeAllViews();
        final int padding = getResources().getDimensionPixelSize(R.dimen.default_margin_medium);
        for (SectionsItem section : result.sections)
        {
            final TextView header = new TextView(requireContext());
            header.setText(section.title);
            userState.getUiDecorator().decorateTitle(header);
            sectionsView.addView(header);
            // A section with a null item list still shows its header.
            if (section.items == null)
            {
                continue;
            }
            for (ItemsItem item : section.items)
            {
                final TextView row = new TextView(requireContext());
                row.setText(item.title);
                userState.getUiDecorator().decorateTextWithBackground(row);
                row.setPadding(padding, padding, padding, padding);
                // The lambda captures this item, so each row opens its own song.
                row.setOnClickListener(v -> showSong(item));
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows sit a quarter of the medium margin apart, using integer division. A 16 px
                // margin gives 4 px, and an 18 px margin also gives 4 px because the remainder is
                // dropped.
                params.bottomMargin = padding / 4;
                sectionsView.addView(row, params);
            }
        }
    }

    private void showSong(ItemsItem item)
    {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, SongDetailsFragment.newInstance(item, Mode.BROWSE_AND_PLAY), SongDetailsFragment.TAG)
                .addToBackStack(SongDetailsFragment.TAG)
                .commit();
    }
}
