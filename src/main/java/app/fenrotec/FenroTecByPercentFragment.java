/*
 * Shows a bill-split screen whose numbers all come from FenroTecPresenter streams. setupViews
 * styles every view, subscribes one observer per presenter stream so that each emission rewrites
 * one view or toggles one button, and then wires the stepper and pay buttons back to the
 * presenter's tap handlers. The fragment is its own FenroTecView through the self field, and the
 * presenter can close it through that view. An optional callback set from outside runs when the
 * dialog is cancelled.
 */
package app.fenrotec;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.theporter.app.R;

import app.config.Placeholder;
import app.core.optional.RepeatingTouchListener;
import app.core.optional.ViewUtilsKt;
import app.databinding.FenroTecByPercentBinding;
import app.util2.CurrencyFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FenroTecByPercentFragment extends HiltBaseViewFragment<FenroTecView, FenroTecPresenter, FenroTecByPercentBinding> implements FenroTecView {
  /**
   * Holds the newInstance factory. The DefaultConstructorMarker overload is called with null here
   * and only delegates to the no-argument constructor.
   */
  public static final FenroTecByPercentFragment.Companion companion = new FenroTecByPercentFragment.Companion(null);

  /**
   * Set once in the constructor and returned as the screen name.
   */
  public final String fragmentTag;

  /**
   * Always this fragment, assigned in the constructor, so getViewContract hands the presenter the
   * fragment itself as its FenroTecView.
   */
  public final FenroTecByPercentFragment self;

  /**
   * May stay null, in which case cancelling runs nothing extra.
   */
  public Function0<Unit> onCancelCallback;

  @Override
  @SuppressLint({"StringFormatInvalid"})
  public void setupViews() {
    // Styling comes first, then one subscription per presenter stream, then the listeners. So the
    // buttons are styled before any stream can enable or disable them.
    FenroTecByPercentBinding binding = this.getBinding();
    this.getUiDecorator().styleTitle(binding.titleTv);
    this.getUiDecorator().styleText(binding.orderPriceTv);
    this.getUiDecorator().styleText(binding.splitCoversSelectorTitleTv);
    this.getUiDecorator().styleStepperButton(binding.decSplitCoversBtn);
    this.getUiDecorator().styleStepperButton(binding.incSplitCoversBtn);
    this.getUiDecorator().styleCounter(binding.splitCoversTv);
    this.getUiDecorator().styleText(binding.splitCoversLabelTv);
    this.getUiDecorator().styleContainer(binding.perGuestPriceContainer);
    this.getUiDecorator().styleText(binding.perGuestContainerTitleTv);
    this.getUiDecorator().styleText(binding.perGuestPriceTv);
    this.getUiDecorator().styleText(binding.splitCountSelectorTitleTv);
    this.getUiDecorator().styleStepperButton(binding.decSplitCountBtn);
    this.getUiDecorator().styleStepperButton(binding.incSplitCountBtn);
    this.getUiDecorator().styleCounter(binding.splitCountTv);
    this.getUiDecorator().stylePrimaryButton(binding.payBtn);
    // Every observer below follows the same shape. The generic invoke casts the emitted Object to
    // its boxed type, unboxes it, calls a typed method that writes one view, and returns Unit. A
    // stream emitting another type would fail at that cast.
    final class SplitAmountObserver extends Lambda implements Function1 {
      SplitAmountObserver() {
        super(1);
      }

      public final void update(double it) {
        // Formatted without rounding, unlike the per-guest and pay amounts.
        FenroTecByPercentFragment.this.getBinding().orderPriceTv.setText(CurrencyFormatter.formatRegionCurrencyWithCents(FenroTecByPercentFragment.this.getResourceManager(), it));
      }

      @Override
      public Object invoke(Object value) {
        this.update(((Number) value).doubleValue());
        return Unit.INSTANCE;
      }
    }
    // Each subscription is handed to addDisposable together with its observer.
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().observeSplitAmount(), new SplitAmountObserver()));
    final class CoversSelectorVisibilityObserver extends Lambda implements Function1 {
      CoversSelectorVisibilityObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }

      /**
       * true shows the covers selector and hides the covers label, and false does the reverse, so
       * the two swap visibility on every emission.
       */
      public final void invoke(boolean split) {
        LinearLayout selectorContainer = FenroTecByPercentFragment.this.getBinding().splitCoversSelectorContainer;
        ViewUtilsKt.setVisible(selectorContainer, split);
        PepperTextView coversLabel = FenroTecByPercentFragment.this.getBinding().splitCoversLabelTv;
        ViewUtilsKt.setVisible(coversLabel, !split);
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().observeCoversSelectorVisible(), new CoversSelectorVisibilityObserver()));
    final class CoverCountObserver extends Lambda implements Function1 {
      CoverCountObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
      }

      public final void invoke(int it) {
        FenroTecByPercentFragment.this.getBinding().splitCoversTv.setText(String.valueOf(it));
        // The same count fills both the counter and the label's number placeholder. For example,
        // an emission of 3 writes "3" to splitCoversTv and passes 3 into the covers-count string
        // resource.
        FenroTecByPercentFragment.this.getBinding().splitCoversLabelTv.setText(FenroTecByPercentFragment.this.getResourceManager().getString(R.string.bill_split_by_percent_covers_count, Placeholder.Companion.ofNumber(Integer.valueOf(it))));
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().observeCoverCount(), new CoverCountObserver()));
    final class RemainingAmountObserver extends Lambda implements Function1 {
      RemainingAmountObserver() {
        super(1);
      }

      public final void update(double it) {
        // The amount is rounded to two decimals before formatting, so an emission of 33.3333 is
        // shown as 33.33.
        FenroTecByPercentFragment.this.getBinding().perGuestPriceTv.setText(CurrencyFormatter.formatRegionCurrencyWithCents(FenroTecByPercentFragment.this.getResourceManager(), ViewUtilsKt.roundTo(it, 2)));
      }

      @Override
      public Object invoke(Object value) {
        this.update(((Number) value).doubleValue());
        return Unit.INSTANCE;
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().observePerGuestAmount(), new RemainingAmountObserver()));
    final class PercentageObserver extends Lambda implements Function1 {
      PercentageObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
      }

      public final void invoke(int it) {
        // Writes the split-count stream as a plain integer, with no formatting or resource string.
        FenroTecByPercentFragment.this.getBinding().splitCountTv.setText(String.valueOf(it));
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().getSplitCount(), new PercentageObserver()));
    final class PayAmountObserver extends Lambda implements Function1 {
      PayAmountObserver() {
        super(1);
      }

      public final void update(double it) {
        // Rounds the amount to two decimals and formats it as currency. That text is then placed
        // into the pay-button string resource, so the button label changes on every emission.
        FenroTecByPercentFragment.this.getBinding().payBtn.setText(FenroTecByPercentFragment.this.getResourceManager().getString(R.string.bill_split_by_percent_pay_btn, Placeholder.Companion.format(CurrencyFormatter.formatRegionCurrencyWithCents(FenroTecByPercentFragment.this.getResourceManager(), ViewUtilsKt.roundTo(it, 2)))));
      }

      @Override
      public Object invoke(Object value) {
        this.update(((Number) value).doubleValue());
        return Unit.INSTANCE;
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().observePayAmount(), new PayAmountObserver()));
    final class RemoveCoverEnabledObserver extends Lambda implements Function1 {
      RemoveCoverEnabledObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }

      public final void invoke(boolean it) {
        // Follows getCanDecSplitCovers for the decrement covers button.
        FenroTecByPercentFragment.this.getBinding().decSplitCoversBtn.setEnabled(it);
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().getCanDecSplitCovers(), new RemoveCoverEnabledObserver()));
    final class PercentDownEnabledObserver extends Lambda implements Function1 {
      PercentDownEnabledObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }

      public final void invoke(boolean it) {
        // Drives the increment covers button from getCanIncSplitCovers.
        FenroTecByPercentFragment.this.getBinding().incSplitCoversBtn.setEnabled(it);
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().getCanIncSplitCovers(), new PercentDownEnabledObserver()));
    final class AddCoverEnabledObserver extends Lambda implements Function1 {
      AddCoverEnabledObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }

      public final void invoke(boolean it) {
        // Drives the decrement count button from getCanDecSplitCount.
        FenroTecByPercentFragment.this.getBinding().decSplitCountBtn.setEnabled(it);
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().getCanDecSplitCount(), new AddCoverEnabledObserver()));
    final class PercentUpEnabledObserver extends Lambda implements Function1 {
      PercentUpEnabledObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }

      public final void invoke(boolean it) {
        // Follows getCanIncSplitCount for the increment count button.
        FenroTecByPercentFragment.this.getBinding().incSplitCountBtn.setEnabled(it);
      }
    }
    this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(this.getPresenter().getCanIncSplitCount(), new PercentUpEnabledObserver()));
    FenroTecByPercentFragment fragment = this;
    // Each of the four stepper buttons gets a RepeatingTouchListener built with the same 400 and
    // 300 arguments. The pay button below uses a plain click listener instead, so each click calls
    // onPayTapped once.
    this.getBinding().incSplitCoversBtn.setOnTouchListener(new RepeatingTouchListener(400, 300, view -> onAddCoverTouched(fragment, view)));
    this.getBinding().decSplitCoversBtn.setOnTouchListener(new RepeatingTouchListener(400, 300, view -> onRemoveCoverTouched(fragment, view)));
    this.getBinding().incSplitCountBtn.setOnTouchListener(new RepeatingTouchListener(400, 300, view -> onPercentUpTouched(fragment, view)));
    this.getBinding().decSplitCountBtn.setOnTouchListener(new RepeatingTouchListener(400, 300, view -> onPercentDownTouched(fragment, view)));
    this.getBinding().payBtn.setOnClickListener(view -> onPayClicked(fragment, view));
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // The superclass handling runs first, and the external callback runs after it.
    super.onCancel(dialog);
    Function0<Unit> callback = this.onCancelCallback;
    if (callback != null) {
      callback.invoke();
    }

  }

  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, FenroTecByPercentBinding> getBindingInflater() {
    // Returns the shared InflateFunction, which routes inflation to
    // FenroTecByPercentBinding.inflate.
    return InflateFunction.INSTANCE;
  }

  @Override
  public String getScreenName() {
    return this.fragmentTag;
  }

  @Override
  public void close() {
    // Uses dismissAllowingStateLoss rather than dismiss, so closing after the host has saved its
    // state does not throw.
    super.dismissAllowingStateLoss();
  }

  @Override
  public FenroTecByPercentFragment getViewContract() {
    return this.self;
  }

  public final void setOnCancelCallback(Function0<Unit> callback) {
    // Replaces any earlier callback. Passing null stops cancellation from calling anything.
    this.onCancelCallback = callback;
  }

  /**
   * The listener forwarders below ignore the touched View and each call exactly one presenter
   * handler.
   */
  public static final void onAddCoverTouched(FenroTecByPercentFragment this$0, View it) {
    this$0.getPresenter().onAddCoverTapped();
  }

  public static final void onRemoveCoverTouched(FenroTecByPercentFragment this$0, View it) {
    this$0.getPresenter().onRemoveCoverTapped();
  }

  public static final void onPercentUpTouched(FenroTecByPercentFragment this$0, View it) {
    this$0.getPresenter().onPercentUpTapped();
  }

  public static final void onPercentDownTouched(FenroTecByPercentFragment this$0, View it) {
    this$0.getPresenter().onPercentDownTapped();
  }

  public static final void onPayClicked(FenroTecByPercentFragment this$0, View it) {
    this$0.getPresenter().onPayTapped();
  }

  /**
   * Static wrapper that returns the fragment's current binding.
   */
  public static final FenroTecByPercentBinding access$getBinding(FenroTecByPercentFragment fragment) {
    return fragment.getBinding();
  }

  public FenroTecByPercentFragment() {
    this.fragmentTag = "FenroTecByPercentFragment";
    this.self = this;
  }

  public static final class Companion {
    /**
     * Creates a fresh fragment with no arguments bundle. All of its state comes from the
     * constructor and from injection.
     */
    public final FenroTecByPercentFragment newInstance() {
      return new FenroTecByPercentFragment();
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
