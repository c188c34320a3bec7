/*
 * Screen that explains the referral reward and, when its button is pressed, asks the presenter for
 * a referral code. It then opens the system share sheet with a message built from that code.
 * Injection fills configDataManager, and setupViews styles the widgets and picks the body text
 * from the loyalty settings. The share flow runs loadReferralCode through
 * subscribeSingleOnSuccessOrError, sends the integer code to shareReferralCode and sends failures
 * to an error dialog.
 */
package referral.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base3.BasePresenterFragment;
import app.config.Placeholder;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.databinding.ReferBinding;
import app.util2.KeyboardUtils;

import com.theporter.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.core.app.ShareCompat;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReferFragment extends InjectableFragment<ReferralView, ReferralCodePresenter, ReferBinding> implements ReferralView {

    public static final Companion Companion = new Companion(null);
    /**
     * The title is read from resources on first access, not at construction, because getString
     * needs an attached fragment.
     */
    public final Lazy titleLazy;
    public TenantSettingsRepository configDataManager;
    /**
     * The fragment itself serves as the view contract returned by getViewContract.
     */
    public final ReferralView selfView;
    /**
     * Returned unchanged as the screen name.
     */
    public final String fragmentTag;

    public ReferFragment() {
        // Resolves the screen title lazily from resources
        final class TitleProvider extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return ReferFragment.this.getString(R.string.refer_a_friend_screen_title);
            }

            TitleProvider() {
                super(0);
            }
        }
        titleLazy = LazyKt.lazy(new TitleProvider());
        selfView = this;
        fragmentTag = "fragRefer";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the screen resumes; skipped when no activity is
        // attached.
        if(getActivity()!=null) KeyboardUtils.hideKeyboardFromActivity(getActivity());
    }

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    @Override
    public String getTitleKey() {
        return (String) titleLazy.getValue();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void setupViews() {
        getUiDecorator().applyTitleStyle(((ReferBinding) getBinding()).copyTitleTv);
        getUiDecorator().applyBodyStyle(((ReferBinding) getBinding()).referText);
        getUiDecorator().applyBodyStyle(((ReferBinding) getBinding()).advisoryTv);
        getUiDecorator().applyButtonStyle(((ReferBinding) getBinding()).referButton);
        ((ReferBinding) getBinding()).banner.setImageDrawable(getResourceManager().getMipmapByName("referral_banner"));
        String temp;
        // The reward wording needs a positive stamp count per referee and loyalty turned on. With
        // 3 stamps and loyalty on, the amount becomes "3" and the unit is the plural form for
        // quantity 3. With 0 stamps or loyalty off, the generic text is used.
        if(getConfigDataManager().getStampsPerReferee() > 0 && getConfigDataManager().isLoyaltyEnabled()) {
             Placeholder.Companion placeholder = Placeholder.Companion;
             temp = getResourceManager().getString(R.string.referral_text, new Object[]{
                    placeholder.amount(String.valueOf(getConfigDataManager().getStampsPerReferee())),
                    placeholder.items(getResourceManager().getQuantityString(R.plurals.reward_currency_unit, getConfigDataManager().getStampsPerReferee()))});
            ((ReferBinding) getBinding()).referText.setText(temp);
        }
        else{
            temp = getResourceManager().getString(R.string.referral_text_no_loyalty);
            ((ReferBinding) getBinding()).referText.setText(temp);
        }
        ((ReferBinding) getBinding()).referButton.setOnClickListener(view -> onShareClick(ReferFragment.this, view));

    }

    /**
     * Static bridge so that the click lambda only forwards to generateReferralCode; the clicked
     * view is ignored.
     */
    public static final void onShareClick(ReferFragment referFragment, View view) {
        referFragment.generateReferralCode();
    }

    public final void generateReferralCode() {
        final class ShareCodeAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The code arrives boxed as a Number and is unboxed to an int before sharing.
                invoke(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int code) {
                shareReferralCode(code);
            }

            ShareCodeAction() {
                super(1);
            }
        }
        final class ErrorAction extends Lambda implements Function1 {
            ErrorAction() {
                super(1);
            }

            public final void onError(Throwable it) {
                String message = it.getMessage();
                // A throwable with no message falls back to the generic error string.
                if (message == null) {
                    message = getResourceManager().getString(R.string.error_abstract);
                }
                showErrorToast(message);
            }

            @Override
            public Object invoke(Object o) {
                onError((Throwable) o);
                return Unit.INSTANCE;
            }
        }

        // Each press starts a new request; earlier requests are not cancelled here.
        addDisposable(
            ViewUtilsKt.subscribeSingleOnSuccessOrError(
                ((ReferralCodePresenter)getPresenter()).loadReferralCode(),
                new ShareCodeAction(),
                new ErrorAction()
            )
        );
    }

    public final void shareReferralCode(int code) {
        // The message is built from the code by the tenant settings even when the fragment is
        // detached, and in that case it is then dropped.
        String message = getConfigDataManager().getReferralMessage(code);
        // requireActivity would throw while the fragment is detached, so sharing is skipped in
        // that case.
        if(getActivity() != null) {
            new ShareCompat.IntentBuilder(requireActivity())
                .setType("text/plain")
                .setText(message)
                .setChooserTitle(R.string.referral_share_using)
                .startChooser();
        }
    }

    public final void showErrorToast(String message) {
        showErrorDialog(message, null, true);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ReferBinding> getBindingInflater() {
        return BindingInflater.instance;
    }

    @Override
    public ReferralView getViewContract() {
        return selfView;
    }

    /**
     * Throws Kotlin's uninitialized-property exception when used before injection; the return null
     * is never reached.
     */
    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository manager = this.configDataManager;
        if(manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
            return null;
        }

        return manager;
    }

    /**
     * Companion holding the no-argument factory; the marker constructor only forwards to the plain
     * one.
     */
    public static final class Companion {

        public Companion() {
        }

        public final ReferFragment newInstance() {
            return new ReferFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
