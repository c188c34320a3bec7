/*
 * Fragment base that implements RecommendationView for a ProductRecommendationPresenter.
 * setupViews starts the presenter through onInit. The presenter's requests become dialogs:
 * location-closed warnings, ordering disabled, recommendation dialogs and prep-time checks, with
 * the last two shown in the child fragment manager. addProductToOrder hands the product to the
 * navigation callback, whose listener sends the user's choice back to the presenter's
 * onProductSelected. configDataManager must be injected, through RecommendationMembersInjector,
 * before checkPrepTime runs, or getConfigDataManager throws.
 */
package app.base;

import androidx.fragment.app.FragmentManager;

import app.base3.BasePresenterFragment;
import app.basket.PreorderUtils;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.menu.product.Product;
import app.productrecommendation.ProductRecommendationDialog;

import com.dorvono.peppersdk.model.menu.ProductRecommendation;
import com.dorvono.peppersdk.model.order.OrderScenario;

import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class RecommendationFragment<View extends RecommendationView, Presenter extends ProductRecommendationPresenter<View>, Binding extends androidx.viewbinding.ViewBinding> extends BasePresenterFragment<View, Presenter, Binding> implements RecommendationView {
    public TenantSettingsRepository configDataManager;

    @Override
    public void setupViews() {
        this.getPresenter().onInit();
    }

    @Override
    public void showScenarioWarning(OrderScenario scenario) {
        CustomDialog dialog = null;
        // Only PREORDER and ORDER_TO_TABLE have a warning dialog; any other scenario leaves the
        // dialog null and shows nothing.
        switch (scenario) {
            case PREORDER:
                dialog = CustomDialog.newInstance(DialogType.DIALOG_PREORDER_LOCATION_CLOSED_WARNING);
                break;
            case ORDER_TO_TABLE:
                dialog = CustomDialog.newInstance(DialogType.DIALOG_OTT_LOCATION_CLOSED_WARNING);
                break;
            default:
                break;
        }

        if (dialog != null) {
            // The warning gets a single OK button; the second button is suppressed.
            dialog.setButtonOneTextValue(this.getResourceManager().getString(com.theporter.app.R.string.button_ok));
            dialog.setButtonTwoSuppressed(true);
            this.getNavigationCallback().showCustomDialog(dialog);
        }
    }

    @Override
    public void showOrderingDisabled() {
        this.showOrQueueDialog(CustomDialog.newInstance(DialogType.DIALOG_ORDERING_DISABLED));
    }

    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository tenantSettingsRepository = this.configDataManager;
        if (tenantSettingsRepository == null) {
            // Field is injected after construction; reading it earlier fails.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }

        return tenantSettingsRepository;
    }

    @Override
    public void addProductToOrder(Product product) {
        // The listener routes the chosen product, quantity and buy-now flag back to the
        // presenter's onProductSelected, which may in turn show a recommendation or add the item.
        this.getNavigationCallback().addProductToCart(product, (selectedProduct, quantity, buyNow) -> AddProductToOrderListener$lambda_0(this, selectedProduct, quantity, buyNow));
    }

    @Override
    public Observable<Integer> showRecommendation(Product triggerProduct, ProductRecommendation recommendation, Product recommendedProduct, int quantity) {
        ProductRecommendationDialog.Companion companion = ProductRecommendationDialog.Companion;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        // Each integer the dialog observable emits becomes, in the presenter, one
        // RecommendationItem that handleRecommendation acts on.
        return companion.createObservable(triggerProduct, recommendation, quantity, recommendedProduct, childFragmentManager);
    }

    @Override
    public Single<Boolean> checkPrepTime(Product product) {
        PreorderUtils preorderUtils = PreorderUtils.instance;
        AppResources resourceManager = this.getResourceManager();
        // Throws if configDataManager has not been injected yet.
        TenantSettingsRepository tenantSettingsRepository = this.getConfigDataManager();
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        return preorderUtils.checkPrepTime(product, resourceManager, tenantSettingsRepository, childFragmentManager);
    }

    public static final void AddProductToOrderListener$lambda_0(RecommendationFragment this$0, Product product, int quantity, boolean buyNow) {
        ((ProductRecommendationPresenter) this$0.getPresenter()).onProductSelected(product, quantity, buyNow);
    }
}
