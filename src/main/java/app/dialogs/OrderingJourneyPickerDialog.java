/*
 * Shows a two-button picker and hands the tapped option to callers as a single-shot Maybe.
 * initViews styles the title and both buttons and routes each tap to publishResult, which emits at
 * most once and then dismisses. onCancel and onDismiss complete the stream with no value when
 * nothing was picked. The parent builds the view binding through the inflater function reference,
 * and callers create instances through the companion.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.OrderingJourneyPickerDialogBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Dialog letting the user choose between the OTT and pre-order journeys.
 * The choice is published through {@link #getResultStream()}.
 */
public final class OrderingJourneyPickerDialog extends HiltDialogFragment<OrderingJourneyPickerDialogBinding> {
     public static final OrderingJourneyPickerDialog.Companion Companion = new OrderingJourneyPickerDialog.Companion((DefaultConstructorMarker) null);
     public final String screenName;
     /**
      * One result channel shared by both click handlers and the cancel and dismiss callbacks; it
      * ends at most once, with a single PickerResult or empty.
      */
     public final io.reactivex.subjects.MaybeSubject<OrderingJourneyPickerDialog.PickerResult> resultSubject;

     public OrderingJourneyPickerDialog() {
          screenName = "OrderingJourneyPickerDialog";
          io.reactivex.subjects.MaybeSubject<OrderingJourneyPickerDialog.PickerResult> subject = io.reactivex.subjects.MaybeSubject.create();
          Intrinsics.checkNotNullExpressionValue(subject, "create<PickerResult>()");
          resultSubject = subject;
     }

     /**
      * Returns the subject typed as a Maybe, so callers can subscribe but cannot emit. A
      * subscriber that arrives after the dialog closes still gets the stored result or the empty
      * completion.
      */
     public final io.reactivex.Maybe<OrderingJourneyPickerDialog.PickerResult> getResultStream() {

          return this.resultSubject;
     }

     @Override
     public void initViews() {
          // Reads its views from getBinding(), so it relies on the parent having inflated the
          // binding first.
          OrderingJourneyPickerDialogBinding $this$with = this.getBinding();

          this.getUiDecorator().decorateTitle( $this$with.titleTv);
          this.getUiDecorator().decorateButton( $this$with.ottButton);
          this.getUiDecorator().decorateButton( $this$with.preOrderButton);

          ($this$with.ottButton).setOnClickListener((v) -> {
             this.publishResult(OrderingJourneyPickerDialog.PickerResult.OTT);
          });

          ($this$with.preOrderButton).setOnClickListener((v) -> {
             // A tap that comes after a result already exists only dismisses the dialog.
             this.publishResult(OrderingJourneyPickerDialog.PickerResult.PREORDER);

          });
     }

     /**
      * Worked case: the user taps OTT, so hasValue() becomes true. A quick PREORDER tap before the
      * dialog closes then skips the guarded block and only dismisses.
      */
     public final void publishResult(OrderingJourneyPickerDialog.PickerResult result) {
          // Emits and completes only while resultSubject.hasValue() is false. A later tap skips both but still
          // dismisses, and dismissAllowingStateLoss does not throw once state has been saved.
          if (!resultSubject.hasValue()) {
               resultSubject.onSuccess(result);
               resultSubject.onComplete();
          }


          // dismiss as soon as the user has picked an option
          this.dismissAllowingStateLoss();
     }

     @Override
     public void onCancel(@NotNull DialogInterface dialog) {
          Intrinsics.checkNotNullParameter(dialog, "dialog");
          super.onCancel(dialog);
          // Closing without a pick completes the stream with no value, provided resultSubject.hasValue() is still
          // false.
          if (!resultSubject.hasValue()) {
               resultSubject.onComplete();
          }


     }

     @Override
     public void onDismiss(@NotNull DialogInterface dialog) {
          Intrinsics.checkNotNullParameter(dialog, "dialog");
          super.onDismiss(dialog);
          // Also runs after the dismiss in publishResult. It completes only while resultSubject.hasValue() is false,
          // under the same guard.
          if (!resultSubject.hasValue()) {
               resultSubject.onComplete();
          }


     }

     @NotNull
     @Override
     public Function3<LayoutInflater, ViewGroup, Boolean, OrderingJourneyPickerDialogBinding> getBindingInflater() {
          // Gives the parent a reference to the binding's static inflate, so the parent can build
          // the binding with its own inflater, parent and attach flag.
          return (Function3)OrderingJourneyPickerDialog.OrderingJourneyPickerInflater.INSTANCE;
     }

     @Override
     @NotNull
     public String getScreenName() {
          return this.screenName;
     }

     /**
      * Adapts OrderingJourneyPickerDialogBinding.inflate to Function3. It holds no state, so the
      * single INSTANCE is reused.
      */
     public static final class OrderingJourneyPickerInflater extends FunctionReferenceImpl implements Function3 {
          public static final OrderingJourneyPickerInflater INSTANCE = new OrderingJourneyPickerInflater();

          public OrderingJourneyPickerInflater() {
               super(3, OrderingJourneyPickerDialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/OrderingJourneyPickerDialogBinding;", 0);
          }

          @NotNull
          public final OrderingJourneyPickerDialogBinding inflate(@NotNull LayoutInflater p1, ViewGroup p2, boolean p3) {
               Intrinsics.checkNotNullParameter(p1, "p0");
               return OrderingJourneyPickerDialogBinding.inflate(p1, p2, p3);
          }

          @Override
          public Object invoke(Object inflater, Object parent, Object attachToParent) {
               // Unboxes the untyped arguments, so attachToParent must be a non-null Boolean.
               return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
          }
     }

     /**
      * Only two outcomes exist. A close without a pick produces an empty completion rather than a
      * third constant.
      */
     public enum PickerResult {
          OTT,
          PREORDER
     }

     public static final class Companion {
          @NotNull
          public final OrderingJourneyPickerDialog newInstance() {
               OrderingJourneyPickerDialog dialog = new OrderingJourneyPickerDialog();
               return dialog;
          }

          public Companion() {
          }

          public Companion(DefaultConstructorMarker $constructor_marker) {
               this();
          }
     }
}
