package app.preferences.ui;

import com.dorvono.peppersdk.model.users.Tip;

import app.base3.BasePresenter;

import io.reactivex.q_2;

/**
 * Presenter contract for the preferences screen: default tip selection, plus the default tip and
 * marketing opt-in exposed as streams.
 */
public abstract class TipPreferencesPresenter extends BasePresenter<PreferencesView> {
    public abstract boolean isDefaultTipVisible();

    public abstract void onTipRowClicked();

    public abstract void onTipSelectorOpened();

    public abstract void updateDefaultTip(Tip tip);

    public abstract void confirmDefaultTip(Tip tip);

    public abstract q_2<Tip> observeDefaultTip();

    public abstract q_2<Boolean> observeMarketingOptIn();
}
