/*
 * Shows one order that arrives in the fragment arguments: Factory.newInstance stores it
 * serialized, and getOrder reads it back under the same key. setupViews uses it to fill the views.
 * The title gets the order id. The body gets the ready time from PreorderUtils.describeOrderTime,
 * read through the presenter's tenant settings. The location text gets one row per top-level item.
 * The button starts a pre-order at the order's location. The presenter holds nothing but the
 * settings repository that this lookup needs.
 */
package activeorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Item;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base3.BasePresenter;
import app.base3.MvpView;
import app.basket.PreorderUtils;
import app.core.TenantSettingsRepository;
import app.databinding.ActiveOrderFragmentBinding;
import kotlin.jvm.functions.Function3;

/**
 * The user's current order: where it was placed, when it will be ready and what is in it.
 */
public final class ActiveOrderFragment
        extends Hilt_ActiveOrderFragment<ActiveOrderFragment, ActiveOrderFragment.ActiveOrderPresenter, ActiveOrderFragmentBinding>
        implements MvpView {

    public static final Factory factory = new Factory();

    private static final String ARG_ORDER = "order";

    public static final class Factory {
        public final ActiveOrderFragment newInstance(OrderV4 order) {
            ActiveOrderFragment fragment = new ActiveOrderFragment();
            Bundle args = new Bundle();
            // Both the write here and the read in getOrder go through ARG_ORDER, so renaming the
            // key on one side alone loses the order.
            args.putSerializable(ARG_ORDER, order);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The order comes with the screen; the tenant's settings give its ready window. */
    public static final class ActiveOrderPresenter extends BasePresenter<ActiveOrderFragment> {
        public final TenantSettingsRepository configDataManager;

        @Inject
        public ActiveOrderPresenter(TenantSettingsRepository configDataManager) {
            this.configDataManager = configDataManager;
        }
    }

    public final OrderV4 getOrder() {
        Bundle args = getArguments();
        // Null when the fragment was built without arguments, and setupViews then returns before
        // touching any view.
        return args != null ? (OrderV4) args.getSerializable(ARG_ORDER) : null;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ActiveOrderFragmentBinding> getBindingInflater() {
        return ActiveOrderFragmentBinding::inflate;
    }

    @Override
    public ActiveOrderFragment getViewContract() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "ActiveOrderFragment";
    }

    @Override
    public String getTitleKey() {
        return null;
    }

    @Override
    public void setupViews() {
        OrderV4 order = getOrder();
        if (order == null) {
            return;
        }
        ActiveOrderFragmentBinding binding = getBinding();
        binding.titleTv.setText(order.getId());
        // Passing true puts the relative day before the time range. describeOrderTime returns null
        // when the order has neither a full time slot nor a creation date.
        binding.bodyTv.setText(PreorderUtils.describeOrderTime(order, getResourceManager(), getPresenter().configDataManager, true));
        List<String> lines = new ArrayList<>();
        if (order.getOrderItems() != null) {
            // Only lines without a parent reference are listed, each as quantity and name, so a
            // top-level line with quantity 2 and name Latte gives the row "2x Latte".
            for (OrderV4Item item : PreorderUtils.instance.groupChildItems(order.getOrderItems())) {
                lines.add(item.getQuantity() + "x " + item.getProductName());
            }
        }
        // With no items, joining the empty list gives an empty text.
        binding.locationTv.setText(String.join("\n", lines));
        binding.newOrderButton.setOnClickListener(v -> getNavigationCallback().startPreOrderDialog(order.getLocationId(), null));
    }
}
