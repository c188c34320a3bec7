/*
 * Collects a card number, expiry and CVC in a bottom-sheet dialog, checks them with the Access
 * Checkout SDK and trades them for a card session token that callers receive through tokenSubject.
 * SDK validation callbacks push one boolean per field into three BehaviorSubjects. Their combined
 * state enables the add button, and two of them also drive the tick icons. Submitting, by button
 * or by the done key on the CVC field, rechecks all three values, builds CardDetails from the
 * field text and starts session generation. sessionListener then routes the reply to
 * handleSessionResult, which emits, completes and dismisses. Instances must come from
 * Factory.create so that worldpaySdkManager is set before onCreate.
 */
package app.payments.worldpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.RegisterWorldpayCardBinding;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.worldpay.access.checkout.client.api.exception.AccessCheckoutException;
import com.worldpay.access.checkout.client.session.AccessCheckoutClient;
import com.worldpay.access.checkout.client.session.listener.SessionResponseListener;
import com.worldpay.access.checkout.client.session.model.CardDetails;
import com.worldpay.access.checkout.client.session.model.SessionType;
import com.worldpay.access.checkout.client.validation.AccessCheckoutValidationInitialiser;
import com.worldpay.access.checkout.client.validation.config.CardValidationConfig;
import com.worldpay.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener;
import com.worldpay.access.checkout.client.validation.model.CardBrand;

import app.core.AnalyticsTracker;
import app.core.CheckoutClientFactory;

import app.core.optional.ViewUtilsKt;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.MaybeSubject;

import java.util.Map;

import app.util2.KeyboardUtils;

public final class RegisterWorldpayCardFragment extends InjectableFragment<RegisterWorldpayCardBinding> {

    /**
     * Returned by getScreenName, so it is also the screen name that onResume sends to analytics.
     */
    public final String fragmentTag = "fragRegisterPaymentMethod";

    /**
     * Assigned only in onViewCreated, and only when worldpaySdkManager is non-null;
     * generateSessionIfValid calls it.
     */
    public AccessCheckoutClient accessCheckoutClient;
    /**
     * Holds the view-bound subscriptions from initViews and bindValidationIcon; onDestroyView
     * clears it so they stop touching the old view's widgets.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Result channel for callers: onSuccess with a token, onError with the SDK failure, or empty
     * completion when the dialog closes without a token.
     */
    public final MaybeSubject<String> tokenSubject;
    /**
     * Each is seeded with false in the instance initializer, so combineLatest emits at once and
     * the add button starts disabled. The BehaviorSubject keeps the latest value for getValue in
     * generateSessionIfValid.
     */
    public final BehaviorSubject<Boolean> panValidSubject, expiryValidSubject, cvcValidSubject;

    /**
     * Adapter from SDK validation callbacks to the three field subjects; built in the instance
     * initializer.
     */
    public final AccessCheckoutCardValidationListener validationListener;

    /**
     * Set only by Factory.create; when it is null, onCreate dismisses the dialog and initViews and
     * onViewCreated skip all SDK setup.
     */
    public CheckoutClientFactory worldpaySdkManager;

    /**
     * Opens the card.io scanner with manual entry suppressed, the app theme kept and the logo
     * hidden.
     */
    public final void launchCardScanner() {
        Intent scanIntent = new Intent(getContext(), CardIOActivity.class);

        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
        scanIntent.putExtra("io.card.payment.hideLogo", true);

        // The scan result is handled in onActivityResult under request code 1.
        startActivityForResult(scanIntent, 1);

    }

    /**
     * Target of the scan button's click listener.
     */
    public final void startScan() {
        launchCardScanner();
    }

    /**
     * Hands the base class the stateless BindingInflater singleton instead of a new lambda per
     * call.
     */
    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, RegisterWorldpayCardBinding> createBinding() {
        return BindingInflater.INSTANCE;
    }

    /**
     * Styling, click wiring and subscriptions run only when a binding exists. SDK validation setup
     * depends only on worldpaySdkManager and reads getBinding() again without a check.
     */
    @Override
    public void initViews() {
        RegisterWorldpayCardBinding binding = getBinding();
        if (binding != null) {

            getUiDecorator().styleTitle(binding.titleText);
            getUiDecorator().styleBody(binding.registerCardExplanation);
            getUiDecorator().styleButton(binding.addCardButton);
            getUiDecorator().styleButton(binding.cancelButton);
            getUiDecorator().styleButton(binding.scanCardButton);
            getUiDecorator().styleInputLayout(binding.cardNumberLayout);
            getUiDecorator().styleInput(binding.cardNumberEditText);
            getUiDecorator().styleInputLayout(binding.expLayout);
            getUiDecorator().styleInput(binding.expEditText);
            getUiDecorator().styleInputLayout(binding.cvvLayout);
            getUiDecorator().styleInput(binding.cvvEditText);
            getUiDecorator().styleProgressBar(binding.progressBar);

            RegisterWorldpayCardFragment registerWorldpayCardFragment = this;
            binding.addCardButton.setOnClickListener((v) -> {
                registerWorldpayCardFragment.generateSessionIfValid();
            });

            binding.scanCardButton.setOnClickListener((v) -> {
                registerWorldpayCardFragment.startScan();
            });

            binding.cancelButton.setOnClickListener((v) -> {
                registerWorldpayCardFragment.cancel();
            });

            RegisterWorldpayCardBinding registerWorldpayCardBinding = binding;
            CompositeDisposable _disposables = this.disposables;
            Observable<Boolean> _cardNumberWatcher = this.panValidSubject;
            Observable<Boolean> _cardNumberWatcher1 = this.expiryValidSubject;
            Observable<Boolean> _cardNumberWatcher2 = this.cvcValidSubject;

            // The add button is enabled only while all three fields are valid.
            io.reactivex.rxkotlin.DisposableKt.plusAssign(_disposables,
                    ViewUtilsKt.subscribeObservableOnNext(
                            Observable.combineLatest(_cardNumberWatcher, _cardNumberWatcher1,
                                    _cardNumberWatcher2, (b1, b2, b3) -> allValid(b1, b2, b3)),
                            new kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>() {
                                public final void setSubmitEnabled(Boolean it) {
                                    View addCardButton = registerWorldpayCardBinding.addCardButton;
                                    addCardButton.setEnabled(it);
                                }

                                @Override
                                public kotlin.Unit invoke(Boolean enabled) {
                                    this.setSubmitEnabled(enabled);
                                    return kotlin.Unit.INSTANCE;
                                }
                            }

                    )
            );
            // Only the number and expiry fields get a tick icon; the CVC field instead submits on
            // its done action.
            PepperEditText cardNumberEt = binding.cardNumberEditText;
            this.bindValidationIcon(cardNumberEt, this.panValidSubject);
            PepperEditText expEt = binding.expEditText;
            this.bindValidationIcon(expEt, this.expiryValidSubject);
            PepperEditText cvvEt = binding.cvvEditText;
            // The keyboard's done action on the CVC field follows the same checked path as the add
            // button.
            ViewUtilsKt.setOnDoneListener(cvvEt, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                public final void runOnDone() {
                    RegisterWorldpayCardFragment.this.generateSessionIfValid();
                }

                @Override
                public kotlin.Unit invoke() {
                    this.runOnDone();
                    return kotlin.Unit.INSTANCE;
                }
            });
        }

        CheckoutClientFactory worldpaySdkManager = this.worldpaySdkManager;
        if (worldpaySdkManager != null) {
            CardValidationConfig.Builder builder = worldpaySdkManager.createCardValidationConfig();
            PepperEditText cardNumberEt = this.getBinding().cardNumberEditText;
            builder = builder.pan(cardNumberEt);
            PepperEditText cvvEt = this.getBinding().cvvEditText;
            builder = builder.cvc(cvvEt);
            PepperEditText expEt = this.getBinding().expEditText;
            builder = builder.expiryDate(expEt);
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();


            // Attaches SDK validation to the three fields for the view's lifecycle, with PAN
            // formatting on. Results arrive through validationListener into the field subjects.
            AccessCheckoutValidationInitialiser.initialise(
                    builder.lifecycleOwner(viewLifecycleOwner)
                            .validationListener(this.validationListener)
                            .enablePanFormatting()
                            .build()
            );
        }

    }

    /**
     * Logs a screen view on every resume while the fragment has an activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            AnalyticsTracker.instance.trackScreenView(activity, this.getScreenName(), RegisterWorldpayCardFragment.class);
        }
    }

    /**
     * A fragment made without Factory.create, including one the framework rebuilds through the
     * no-argument constructor, has no SDK manager and closes at once. Allowing state loss avoids
     * the exception a normal dismiss throws after state has been saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.worldpaySdkManager == null) {
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Ends tokenSubject empty when the dialog closes without a token. After an error, hasValue is
     * still false, but RxJava ignores the extra onComplete.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!tokenSubject.hasValue()) {
            this.tokenSubject.onComplete();
        }
    }

    /**
     * Same empty completion as onDismiss, for a dialog cancelled by back press or an outside
     * touch.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!tokenSubject.hasValue()) {
            this.tokenSubject.onComplete();
        }
    }

    /**
     * clear disposes the subscriptions but leaves the composite usable, so a later view's
     * initViews can add to it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
        KeyboardUtils.hideKeyboardFromActivity(this.getActivity());
    }

    /**
     * Single exit for a session attempt: clears loading, emits the error, or emits the token
     * unless it is null or rejected by StringsKt.isBlank, then completes and dismisses. RxJava ignores
     * onComplete after onSuccess or onError, so completion only matters when no token was emitted.
     */
    public final void handleSessionResult(String token, Throwable error) {
        // Null or whitespace counts as no token. For example, "  " gives emptyToken true, so no
        // onSuccess is sent and onComplete ends the Maybe empty.
        boolean emptyToken = token == null || kotlin.text.StringsKt.isBlank(token);
        setLoading(false);
        if (error != null) {
            tokenSubject.onError(error);
        } else if (!emptyToken) {
            tokenSubject.onSuccess(token);
        }
        tokenSubject.onComplete();
        dismissAllowingStateLoss();
    }

    /**
     * A new checkout client is built for each view, tied to that view's lifecycle owner and
     * reporting to sessionListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CheckoutClientFactory worldpaySdkManager = this.worldpaySdkManager;
        SessionResponseListener sessionListener = this.sessionListener;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();

        if (worldpaySdkManager != null) {
            AccessCheckoutClient accessCheckoutClient = worldpaySdkManager.createCheckoutClient(sessionListener, viewLifecycleOwner);
            this.accessCheckoutClient = accessCheckoutClient;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Boolean.TRUE.equals accepts a null subject value and treats it as not valid. If any field is
     * not valid, nothing happens and no message appears. The session request is asynchronous and
     * asks only for the CARD type, the same key sessionListener.onSuccess reads.
     */
    public final void generateSessionIfValid() {
        Boolean subjectValue = this.panValidSubject.getValue();
        Boolean trueValue = Boolean.TRUE;
        if (trueValue.equals(subjectValue)) {
            subjectValue = this.expiryValidSubject.getValue();
            if (trueValue.equals(subjectValue)) {
                subjectValue = this.cvcValidSubject.getValue();
                if (trueValue.equals(subjectValue)) {
                    CardDetails cardDetails = this.buildCardDetails();
                    if (cardDetails != null) {
                        this.setLoading(true);
                        KeyboardUtils.hideKeyboardFromActivity(this.getActivity());
                        AccessCheckoutClient client = this.accessCheckoutClient;
                        client.generateSessions(cardDetails, kotlin.collections.CollectionsKt.listOf(SessionType.CARD));
                    }

                }
            }
        }
    }

    /**
     * Loading hides the extra buttons and the add button and shows the progress bar; false
     * reverses all three. Does nothing when there is no binding.
     */
    public final void setLoading(boolean loading) {
        RegisterWorldpayCardBinding binding = this.getBinding();
        if (binding != null) {
            LinearLayout buttonsContainer = binding.additionalButtonsContainer;
            ViewUtilsKt.setVisible(buttonsContainer, !loading);
            PepperButton addCardBtn = binding.addCardButton;
            ViewUtilsKt.setVisible(addCardBtn, !loading);
            ProgressBar progressBar = binding.progressBar;
            ViewUtilsKt.setVisible(progressBar, loading);
        }
    }

    /**
     * Loads ic_done and mutates it so the tint, taken from the field's current text colour,
     * applies only to this copy. Each emission from validFlow puts the icon in the end slot when
     * true and removes it when false.
     */
    public final void bindValidationIcon(final EditText text, final Observable<Boolean> validFlow) {
        Drawable icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.requireContext(), com.theporter.app.R.drawable.ic_done);
        // When the resource cannot be loaded, doneIcon stays null and the field never shows an
        // icon.
        Drawable drawable = icon != null ? icon.mutate() : null;
        if (drawable != null) {
            drawable.setTint(text.getCurrentTextColor());
        } else {
            drawable = null;
        }

        final Drawable doneIcon = drawable;
        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> iconUpdater = new kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>() {
            public final void invoke(boolean it) {
                text.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        it ? doneIcon : null,
                        null);
            }

            @Override
            public kotlin.Unit invoke(Boolean valid) {
                this.invoke(valid.booleanValue());
                return kotlin.Unit.INSTANCE;
            }

        };

        io.reactivex.rxkotlin.DisposableKt.plusAssign(this.disposables, ViewUtilsKt.subscribeObservableOnNext(validFlow, iconUpdater));
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    /**
     * Closes without a result; onDismiss then completes tokenSubject empty.
     */
    public final void cancel() {
        KeyboardUtils.hideKeyboardFromActivity(this.getActivity());
        this.dismissAllowingStateLoss();
    }

    /**
     * Callers subscribe here for the token, error or empty completion.
     */
    public final MaybeSubject<String> getTokenSubject() {
        return this.tokenSubject;
    }

    /**
     * Copies the field text as typed, mapping null text to "". Returns null only when there is no
     * binding, which makes generateSessionIfValid skip submission.
     */
    public final CardDetails buildCardDetails() {

        RegisterWorldpayCardBinding binding = getBinding();
        CardDetails cardDetails = null;
        if (binding != null) {
            CardDetails.Builder cardDetailsBuilder = new CardDetails.Builder();
            Editable fieldText = binding.cardNumberEditText.getText();
            String value = fieldText != null ? fieldText.toString() : "";
            cardDetailsBuilder = cardDetailsBuilder.pan(value);
            fieldText = binding.cvvEditText.getText();
            value = fieldText != null ? fieldText.toString() : "";
            cardDetailsBuilder = cardDetailsBuilder.cvc(value);
            fieldText = binding.expEditText.getText();
            value = fieldText != null ? fieldText.toString() : "";
            cardDetailsBuilder = cardDetailsBuilder.expiryDate(value);
            cardDetails = cardDetailsBuilder.build();
        }
        return cardDetails;
    }

    /**
     * Request code 1 matches launchCardScanner. A scan that returns no data or no result extra,
     * and any other request, goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            Parcelable scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            this.populateFromCard((CreditCard) scanResult);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Fills only what the scan supplied. A blank number or CVC leaves that field alone, and the
     * expiry is written only when both month and year are non-zero. For example, month 12 and year
     * 2030 give "12/2030".
     */
    public final void populateFromCard(CreditCard creditCard) {
        String cardNum = creditCard.cardNumber;
        if (cardNum != null && !kotlin.text.StringsKt.isBlank(cardNum)) {
            this.getBinding().cardNumberEditText.setText(creditCard.cardNumber);
        }

        String cvv = creditCard.cvv;

        if (cvv != null && !kotlin.text.StringsKt.isBlank(cvv)) {
            this.getBinding().cvvEditText.setText(creditCard.cvv);
        }

        int expiryMonth = creditCard.expiryMonth;
        if (expiryMonth != 0) {
            int expiryYear = creditCard.expiryYear;
            if (expiryYear != 0) {
                EditText expEt = this.getBinding().expEditText;
                expEt.setText(creditCard.expiryMonth + "/" + creditCard.expiryYear);
            }
        }

    }

    /**
     * On success, the CARD entry is passed on, and a missing entry arrives as null, which
     * handleSessionResult treats as no token. On error, the exception is passed on with a null
     * token.
     */
    public final SessionResponseListener sessionListener = new SessionResponseListener() {
        public void onSuccess(Map<SessionType, String> sessionResponseMap) {
            RegisterWorldpayCardFragment fragment = RegisterWorldpayCardFragment.this;
            fragment.handleSessionResult(sessionResponseMap.get(SessionType.CARD), null);
        }

        public void onError(AccessCheckoutException error) {
            RegisterWorldpayCardFragment fragment = RegisterWorldpayCardFragment.this;
            fragment.handleSessionResult(null, error);
        }
    };

    /**
     * Adapts the generated binding's static inflate to the Kotlin Function3 that createBinding
     * returns; invoke unboxes the attach flag.
     */
    public static final class BindingInflater implements kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, RegisterWorldpayCardBinding> {

        public static final BindingInflater INSTANCE = new BindingInflater();

        public final RegisterWorldpayCardBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            return RegisterWorldpayCardBinding.inflate(p0, p1, p2);
        }

        @Override
        public RegisterWorldpayCardBinding invoke(LayoutInflater p1, ViewGroup p2, Boolean p3) {
            return this.inflate(p1, p2, p3);
        }
    }

    /**
     * Sets worldpaySdkManager, the one path on which onCreate keeps the dialog open.
     */
    public static final class Factory {

        public final RegisterWorldpayCardFragment create(CheckoutClientFactory worldpaySDKManager) {
            RegisterWorldpayCardFragment fragment = new RegisterWorldpayCardFragment();
            fragment.worldpaySdkManager = worldpaySDKManager;
            return fragment;
        }
    }
    /**
     * Shared stateless instance; callers create fragments through it.
     */
    public static final RegisterWorldpayCardFragment.Factory factory = new RegisterWorldpayCardFragment.Factory();

    {
        // Instance initializer: it runs before any lifecycle callback, so the subjects and
        // listener exist whenever the SDK or the views first reach them.
        this.tokenSubject = MaybeSubject.create();
        BehaviorSubject<Boolean> defaultSubject = BehaviorSubject.createDefault(false);
        this.panValidSubject = defaultSubject;
        defaultSubject = BehaviorSubject.createDefault(false);
        this.expiryValidSubject = defaultSubject;
        defaultSubject = BehaviorSubject.createDefault(false);
        this.cvcValidSubject = defaultSubject;

        // Each field callback forwards its result to the matching subject. Brand changes and the
        // overall success callback are ignored because the combined state comes from the subjects.
        this.validationListener = new AccessCheckoutCardValidationListener() {
            public void onExpiryDateValidated(boolean isExpiryDateValid) {
                expiryValidSubject.onNext(isExpiryDateValid);
            }

            public void onBrandChange(CardBrand cardBrand) {

            }

            public void onCvcValidated(boolean isCvcValid) {
                cvcValidSubject.onNext(isCvcValid);
            }

            public void onPanValidated(boolean isPanValid) {
                panValidSubject.onNext(isPanValid);
            }

            public void onValidationSuccess() {

            }


        };

    }

    /**
     * Example: (true, false, true) gives false, so the add button stays disabled until the expiry
     * is valid.
     */
    public static final Boolean allValid(Boolean b1, Boolean b2, Boolean b3) {

        if (b1 && b2 && b3) {
            return true;
        }

        return false;
    }


}
