/*
 * Shows the screen where a user either opens a new tab or joins one with a pin. The fragment reads
 * its location id from arguments, then hands clicks, pin checks and retries to the presenter. The
 * presenter calls back through onTabOpened, showPinEntry and showStartTabError. The pin screen is
 * a child fragment on the child back stack, which handleBack pops before the host handles back.
 * newInstance must be used so that onCreate finds the location id; without it the screen closes at
 * once.
 */
package app.opentab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.core.AnalyticsTracker;
import app.databinding.OpenOrDranoLioBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.navigation.BackHandler;
import app.util2.KeyboardUtils;

import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError;
import com.theporter.app.R;

import dranolio.DranoLioFragment;

import java.util.Collection;

/**
 * The screen to open tab or join tab.
 */
public final class OpenOrDranoLioFragment extends BaseHiltFragment<OpenTabView,
    OpenTabPresenter, OpenOrDranoLioBinding> implements
    OpenTabView,
        BackHandler {

  public static final Companion Companion = new Companion(null);

  /**
   * Resolved on the first getTitleKey call rather than at construction, since getString needs the
   * fragment attached to a context.
   */
  public final kotlin.Lazy titleLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
    @Override
    public final String invoke() {
      return OpenOrDranoLioFragment.this.getString(R.string.open_or_join_tabs_title);
    }
  });

  /**
   * Lets the base class reach the view contract through getViewContract; it is the fragment
   * itself.
   */
  public final OpenOrDranoLioFragment viewContract = this;

  public final String screenName = "fragOpenOrDranoLio";

  public static final class Companion {
    public Companion() {
    }

    /**
     * Instantiate OpenOrDranoLioFragment.
     * @param locationId (location id)
     * @return OpenOrDranoLioFragment
     */
    public final OpenOrDranoLioFragment newInstance(String locationId) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationId, "locationId");
      OpenOrDranoLioFragment fragment = new OpenOrDranoLioFragment();
      // The key "location_id" must match the one onCreate reads.
      Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("location_id", locationId));
      fragment.setArguments(args);

      return fragment;
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  @Override
  public boolean handleBack() {
    FragmentManager childFragmentManager = this.getChildFragmentManager();
    Collection fragmentSize = childFragmentManager.getFragments();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentSize, "childFragmentManager.fragments");
    // Any child fragment, such as the pin entry screen, means back is consumed here by popping the
    // child stack; with none, false lets the host handle back.
    if (!fragmentSize.isEmpty()) {
      // navigate back in stack
      this.getChildFragmentManager().popBackStack();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void setupViews() {
    OpenOrDranoLioBinding binding = this.getBinding();
    // Styling runs before the click listeners are attached.
    this.styleCards(binding);
    this.setCardClickBindings(binding);
  }

  private void styleCards(OpenOrDranoLioBinding binding) {
    // Both cards get the same treatment with primary colours and differ only in their views and
    // the mipmap name.
    this.getUiDecorator().styleCard(binding.openTabCardView);
    binding.openTabIv.setImageDrawable(this.getResourceManager().getMipmapByName("open_tab"));
    binding.openTabTitleTv.setTextColor(this.getUiDecorator().getColors().getPrimaryTextColor());
    binding.openTabTitleTv.setBackgroundColor(this.getUiDecorator().getColors().getPrimaryColor());
    binding.openTabBodyTv.setTextColor(this.getUiDecorator().getColors().getPrimaryColor());
    this.getUiDecorator().styleCard(binding.dranoLioCardView);
    binding.dranoLioIv.setImageDrawable(this.getResourceManager().getMipmapByName("join_tab"));
    binding.dranoLioTitleTv.setTextColor(this.getUiDecorator().getColors().getPrimaryTextColor());
    binding.dranoLioTitleTv.setBackgroundColor(this.getUiDecorator().getColors().getPrimaryColor());
    binding.dranoLioBodyTv.setTextColor(this.getUiDecorator().getColors().getPrimaryColor());
  }

  private void setCardClickBindings(OpenOrDranoLioBinding binding) {
    binding.openTabContainer.setOnClickListener(view -> onOpenTabClick(this, view));

    binding.dranoLioContainer.setOnClickListener(view -> onDranoLioClick(this, view));
  }

  private static void onOpenTabClick(OpenOrDranoLioFragment fragment, View view) {
    // Each click is recorded in analytics first and then passed to the presenter.
    AnalyticsTracker.INSTANCE.trackOpenTabClick();
    fragment.getPresenter().openTabClicked();
  }

  private static void onDranoLioClick(OpenOrDranoLioFragment fragment, View view) {
    AnalyticsTracker.INSTANCE.trackDranoLioClick();
    fragment.getPresenter().dranoLioClicked();
  }

  @Override
  public void onTabOpened(String orderId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
    // Pops this screen from the navigation stack, then shows the bill for the new order.
    this.close();
    this.getNavigationCallback().showBillMain(orderId);
  }

  @Override
  public void showStartTabError(StartTabError error) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    // Stays null unless the failure was caused by a missing connection; null means the dialog gets
    // no retry button.
    kotlin.jvm.functions.Function0 retry = null;
    if (error instanceof StartTabError.GenericError) {
      // A generic error never offers a retry.
      this.showErrorDialog(error.getMessage(), (kotlin.jvm.functions.Function0)null);
    } else {
      if (error instanceof StartTabError.OpenTabError) {
        if (error.getCause() instanceof NoInternetException) {
          // Retrying an open-tab failure simply repeats the open-tab click.
          class OpenTabRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
              this.retryOpenTab();
              return kotlin.Unit.INSTANCE;
            }

            public final void retryOpenTab() {
              OpenOrDranoLioFragment.this.getPresenter().openTabClicked();
            }

            OpenTabRetry() {
              super(0);
            }
          }

          retry = (kotlin.jvm.functions.Function0)(new OpenTabRetry());
        }

        this.showErrorDialog(error.getMessage(), retry);
      } else if (error instanceof StartTabError.DranoLioError) {
        if (error.getCause() instanceof NoInternetException) {
          class DranoLioRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
              this.retryDranoLio();
              return kotlin.Unit.INSTANCE;
            }

            public final void retryDranoLio() {
              // Resubmits the same pin the failed join carried, so the user does not retype it.
              OpenOrDranoLioFragment.this.getPresenter().dranoLio(((StartTabError.DranoLioError)error).getPin());
            }

            DranoLioRetry() {
              super(0);
            }
          }

          retry = (kotlin.jvm.functions.Function0)(new DranoLioRetry());
        }

        this.showErrorDialog(error.getMessage(), retry);
      } else if (error instanceof StartTabError.UserHasTabError) {
        // An existing tab is not an error dialog with retry; the user is offered that open order
        // instead.
        this.showUserHasTabDialog(((StartTabError.UserHasTabError)error).getOrderId());
      } else if (error instanceof StartTabError.PaymentMethodRequiredError) {
        // A missing payment method sends the user to payment method details. Any other error
        // subtype is ignored.
        this.getNavigationCallback().showPaymentMethodDetails(false);
      }
    }

  }

  private static void retryAction(kotlin.jvm.functions.Function0 retry, View view) {
    retry.invoke();
  }

  public final void showErrorDialog(String error, final kotlin.jvm.functions.Function0<kotlin.Unit> retry) {

    CustomDialog.Companion companion = CustomDialog.Companion;
    CustomDialog dialog = companion.newInstance(DialogType
        .DIALOG_REST_ERROR, error);

    // The second button is added only when there is a retry to run; its label comes from the
    // resource manager.
    if (retry != null) {
      dialog.setButtonTwoTextValue(this.getResourceManager().getString(R.string.retry));
      dialog.setButtonTwoListener(view -> retryAction(retry, view));
    }

    // Passed to the base class, which shows the dialog now or queues it.
    this.showOrQueueDialog(dialog);
  }

  @Override
  public void showPinEntry() {
    // The callbacks delegate pin validation and submission to the presenter, so the child screen
    // holds no rules of its own.
    DranoLioFragment fragment = DranoLioFragment.Companion.create((DranoLioFragment.DranoLioCallbacks)(new DranoLioFragment.DranoLioCallbacks() {
      @Override
      public boolean validate(String pin) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pin, "pin");
        return OpenOrDranoLioFragment.this.getPresenter().validatePin(pin);
      }

      @Override
      public void onTextSubmitted(String pin) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pin, "pin");
        OpenOrDranoLioFragment.this.getPresenter().dranoLio(pin);
      }
    }));
    // Replaces the content of fragmentContainer and adds the change to the child back stack under
    // the screen name, which is what handleBack later pops.
    this.getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, fragment.getScreenName()).addToBackStack(fragment.getScreenName()).commit();
  }

  public final void showUserHasTabDialog(String orderId) {
    CustomDialog.Companion companion = CustomDialog.Companion;

    CustomDialog dialog = companion.newInstance(DialogType.DIALOG_USER_HAS_TAB_ERROR);
    // The dialog cannot be dismissed by back or an outside tap, so the only way out is button one.
    dialog.setCancelable(false);
    dialog.setButtonOneListener(view -> onOpenExistingTab(this, orderId, view));
    FragmentManager childFragmentManager = this.getChildFragmentManager();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
    KeyboardUtils.showDialog(dialog, childFragmentManager);
  }

  private static void onOpenExistingTab(OpenOrDranoLioFragment fragment, String orderId, View view) {
    // Same sequence as onTabOpened but for the order that already exists: close this screen, then
    // show its bill.
    fragment.close();
    fragment.getNavigationCallback().showBillMain(orderId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    // Missing arguments and a missing key are both treated as no location id.
    String locationId = bundle == null ? null : bundle.getString("location_id");
    if (locationId == null) {
      this.close();
    } else {
      // The location id is set before onInit, so the presenter has it when it initialises; without
      // an id the presenter is not initialised and the screen closes.
      this.getPresenter().setLocationId(locationId);
      this.getPresenter().onInit();
    }

  }

  @Override
  public String getTitleKey() {
    return (String)this.titleLazy.getValue();
  }

  @Override
  public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, OpenOrDranoLioBinding> getBindingInflater() {
    // The shared adapter instance serves every fragment instance.
    return (kotlin.jvm.functions.Function3)BindingInflater.INSTANCE;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  @Override
  public OpenOrDranoLioFragment getViewContract() {
    return this.viewContract;
  }

  public void close() {
    // Closing goes through the navigation callback's back stack, not the child fragment manager.
    this.getNavigationCallback().popBackStack();
  }

}
