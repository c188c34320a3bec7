/*
 * Builds its contents in code: a vertical layout holding the title, the balance text and an info
 * icon inside the card, with corners set by the styler. loadModule draws the module's texts
 * straight away through showBalance without a balance, then requests the balance and draws the
 * texts again with it on the main thread. The one pending request is held in balanceDisposable. It
 * is disposed when another module is loaded and when the view is detached, so a late answer cannot
 * overwrite a newer module's texts.
 */
package ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleProperties;
import com.google.android.material.card.MaterialCardView;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.ui.theme.TemplatedUiStyler;
import app.util2.AwardTextFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Card of a loyalty balance module: the module's title and text with the balance that the server
 * reports for the module's balance id, and an info button.
 */
@SuppressLint("ViewConstructor")
public final class LoyaltyBalanceView extends MaterialCardView {
    public final TemplatedUiStyler uiDecorator;
    public final AppResources resourceManager;
    public final PepperApiRepository sdkHelper;
    public final TextView titleView;
    public final TextView balanceView;
    public final ImageView infoButton;
    public Disposable balanceDisposable;

    public LoyaltyBalanceView(Context context, TemplatedUiStyler uiDecorator, AppResources resourceManager, PepperApiRepository sdkHelper) {
        super(context);
        this.uiDecorator = uiDecorator;
        this.resourceManager = resourceManager;
        this.sdkHelper = sdkHelper;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.title);
        balanceView = new TextView(context);
        balanceView.setId(R.id.accBalanceTv);
        infoButton = new ImageView(context);
        infoButton.setImageResource(android.R.drawable.ic_dialog_info);
        content.addView(titleView);
        content.addView(balanceView);
        content.addView(infoButton);
        addView(content);
        uiDecorator.applyCornerRadius(this);
    }

    public void setOnInfoClickListener(View.OnClickListener listener) {
        infoButton.setOnClickListener(listener);
    }

    /**
     * Shows the module's texts at once, then again with the balance once it arrives; a failed
     * balance request leaves the texts without it.
     */
    public void loadModule(Module module) {
        // Drawing first without a balance replaces the previous module's texts at once instead of
        // leaving them up while the request runs.
        showBalance(module, null);
        ModuleProperties properties = module.getProperties();
        String balanceId = properties != null ? properties.getBalanceId() : null;
        // The old request is disposed before the null check. A module without a balance id
        // therefore still cancels the previous module's request, which would otherwise overwrite
        // these texts.
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
        if (balanceId == null) {
            return;
        }
        // Results are moved to the main thread because showBalance calls setText. The empty error
        // handler keeps a failure from reaching RxJava's global error handler, and the texts drawn
        // without a balance stay.
        balanceDisposable = sdkHelper.getLoyaltyBalance(balanceId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(balance -> showBalance(module, balance), error -> { });
    }

    private void showBalance(Module module, LoyaltyBalanceResponse balance) {
        // Both passes build their texts through the same formatter, the second time with the
        // balance. When the award has no visualisation, the balance line is cleared.
        Award award = AwardTextFormatter.INSTANCE.buildAwardFromModule(getContext(), module, balance, true);
        titleView.setText(award.getTitle());
        balanceView.setText(award.getVisualisation() != null ? award.getVisualisation().getSubtitleText() : null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing on detach stops a pending answer from updating a view that has left the
        // window.
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
    }
}
