/*
 * Abstract presenter for the preferences screen. PreferencesFragment calls its event methods from
 * clicks and dialog results, reads isDefaultTipVisible once during setup, and renders the default
 * tip and marketing opt-in from its two observables.
 */
package app.preferences.ui;

import com.dorvono.peppersdk.model.users.Tip;

import app.base3.BasePresenter;

import io.reactivex.Observable;

public abstract class TipPreferencesPresenter extends BasePresenter<PreferencesView> {
    public abstract boolean isDefaultTipVisible();

    public abstract void onTipRowClicked();

    public abstract void onTipSelectorOpened();

    public abstract void updateDefaultTip(Tip tip);

    public abstract void confirmDefaultTip(Tip tip);

    public abstract void onDefaultTipSelected(Tip tip);

    public abstract Observable<Tip> observeDefaultTip();

    public abstract Observable<Boolean> observeMarketingOptIn();
}
