/*
 * Shows a bottom-sheet form where the user types or scans a card, reporting the outcome through a
 * MaybeSubject. initViews styles the views, wires the three buttons and enables the add button
 * only while the card input is valid. Submitting emits the CardParams and
 * PaymentMethodCreateParams pair and dismisses; cancelling or dismissing without a value completes
 * the subject empty, so a subscriber gets either one pair or nothing. Scanning launches a
 * card-reader activity with request code 1 and copies its result into the input widget.
 */
package app.checkout.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.core.view.ViewGroupKt;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;

import app.core.AnalyticsTracker;
import app.databinding.RegisterStripeCardBinding;
import app.util2.KeyboardUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.subjects.MaybeSubject;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.TuplesKt;

public class StripeCardFragment extends BaseHiltFragment<RegisterStripeCardBinding> {

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    public static final Factory factory = new Factory(null);

    /**
     * Creates new instances of the fragment.
     */
    public static final class Factory {
        public Factory() {}

        public final StripeCardFragment newInstance() {
            return new StripeCardFragment();
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String fragmentTag;

    /**
     * Emits at most one card pair; completion without a value means the user backed out.
     */
    public final MaybeSubject<Pair<CardParams, PaymentMethodCreateParams>> resultSubject;

    public final MaybeSubject<Pair<CardParams, PaymentMethodCreateParams>> getResultSubject() {
        return resultSubject;
    }

    @Override
    public void initViews() {
        final RegisterStripeCardBinding binding = this.getBinding();
        if (binding != null) {
            this.getUiDecorator().decorateTitle(binding.titleText);
            this.getUiDecorator().decorateText(binding.registerCardExplanation);

            this.getUiDecorator().decorateButton(binding.addCardButton);
            this.getUiDecorator().decorateButton(binding.cancelButton);
            this.getUiDecorator().decorateButton(binding.scanCardButton);

            CardInputWidget cardInputWidget = binding.cardInputWidget;
            // Styles the widget's direct children by type; TextInputLayout and EditText are tested
            // before TextView because EditText is itself a TextView and would otherwise get plain
            // text styling.
            for (Iterator<View> iterator = ViewGroupKt.getChildren(cardInputWidget).iterator(); iterator.hasNext();) {
                View view = iterator.next();
                if (view instanceof TextInputLayout) {
                    this.getUiDecorator().decorateInputLayout((TextInputLayout) view);
                } else if (view instanceof EditText) {
                    this.getUiDecorator().decorateEditText((EditText) view);
                } else if (view instanceof TextView) {
                    this.getUiDecorator().decorateText((TextView) view);
                }
            }

            StripeCardFragment fragment = this;
            binding.addCardButton.setOnClickListener(v -> handleSubmitClick(fragment, v));
            binding.scanCardButton.setOnClickListener(v -> handleScanClick(fragment, v));
            binding.cancelButton.setOnClickListener(v -> handleCancelClick(fragment, v));
            // The add button follows the widget's validity, so submitCard normally runs only with
            // a complete card.
            binding.cardInputWidget.setCardValidCallback((cardValid, invalidFields) -> onCardValidChanged(binding, cardValid, invalidFields));
        }

    }

    public final void startScan() {
        this.launchCardScanner();
    }

    public final void submitCard() {
        PaymentMethodCreateParams paymentMethodCreateParams = this.getBinding().cardInputWidget.getPaymentMethodCreateParams();
        CardParams cardParams = this.getBinding().cardInputWidget.getCardParams();
        // If the widget cannot build either params object, nothing happens and the sheet stays
        // open.
        if (paymentMethodCreateParams != null && cardParams != null) {
            this.resultSubject.onSuccess(TuplesKt.to(cardParams, paymentMethodCreateParams));
            this.resultSubject.onComplete();
            // Allowing state loss lets the sheet close even after the host saved its state; the
            // resulting onDismiss sees a value and leaves the subject alone.
            this.dismissAllowingStateLoss();
        }

    }

    public final void cancelCard() {
        KeyboardUtils.hideKeyboardFromActivity(this.getActivity());
        // Clearing before dismissing drops typed card data; dismissal then triggers onDismiss,
        // which completes the subject empty.
        this.getBinding().cardInputWidget.clear();
        this.dismissAllowingStateLoss();
    }

    public final void fillCardFromScan(CreditCard card) {
        // Only the number and CVC are copied from the scan; expiry stays as the user entered it.
        this.getBinding().cardInputWidget.setCardNumber(card.cardNumber);
        this.getBinding().cardInputWidget.setCvcCode(card.cvv);
    }

    public final void launchCardScanner() {
        // The extras suppress manual entry in the scanner, keep the app theme and hide the scanner
        // logo.
        Intent intent = new Intent(this.getContext(), CardIOActivity.class).putExtra("io.card.payment.suppressManual", true).putExtra("io.card.payment.keepApplicationTheme", true).putExtra("io.card.payment.hideLogo", true);
        // Request code 1 must match the check in onActivityResult.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or results without the scan extra, go to the superclass unchanged.
        if (requestCode == 1 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            Parcelable scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            // Throws if the extra key exists but holds null.
            Intrinsics.checkNotNull(scanResult);
            this.fillCardFromScan((CreditCard) scanResult);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            AnalyticsTracker.instance.trackScreenView(activity, this.getScreenName(), this.getClass());
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Completes empty only when no card was emitted; when both onCancel and onDismiss run for
        // one close, the subject ignores the repeated completion.
        if (!this.resultSubject.hasValue()) {
            this.resultSubject.onComplete();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideKeyboardFromActivity(this.getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!this.resultSubject.hasValue()) {
            this.resultSubject.onComplete();
        }

    }

    public static final void handleSubmitClick(StripeCardFragment this$0, View view) {
        this$0.submitCard();
    }

    public static final void handleScanClick(StripeCardFragment this$0, View view) {
        this$0.startScan();
    }

    public static final void handleCancelClick(StripeCardFragment this$0, View view) {
        this$0.cancelCard();
    }

    /**
     * Only the validity flag is used; the set of invalid fields is ignored.
     */
    public static final void onCardValidChanged(RegisterStripeCardBinding $this_withNotNull, boolean cardValid, Set invalidFields) {
        $this_withNotNull.addCardButton.setEnabled(cardValid);
    }


    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RegisterStripeCardBinding> createBinding() {
        return BindingInflater.INSTANCE;
    }

    public StripeCardFragment() {
        // Also returned as the screen name that onResume reports to analytics.
        this.fragmentTag = "fragRegisterPaymentMethod";
        MaybeSubject<Pair<CardParams, PaymentMethodCreateParams>> subject = MaybeSubject.create();
        this.resultSubject = subject;
    }
}
