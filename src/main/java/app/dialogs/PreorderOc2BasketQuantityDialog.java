/*
 * A bottom sheet that sets the quantity of one basket line. newInstance stores the item and the
 * starting quantity in the arguments and keeps the callback on the instance. initViews seeds the
 * counter from those arguments, and the button hands the counter's value to the callback before
 * dismissing.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import app.databinding.PreorderBasketQuantityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet that changes the quantity of one basket line. The counter starts at the line's
 * quantity, may go down to 0 (which takes the line out), and the button reports the count.
 */
public final class PreorderOc2BasketQuantityDialog extends BaseHiltBindingFragment<PreorderBasketQuantityBinding> {

    public static final Companion Companion = new Companion();

    private static final String ARG_ITEM = "item";

    private static final String ARG_QUANTITY = "quantity";

    /**
     * Held only on the instance and not in the arguments, so on a dialog recreated by the system
     * it is null and the button only dismisses.
     */
    private Function1<? super Integer, Unit> onQuantityPicked;

    public static final class Companion {
        public final PreorderOc2BasketQuantityDialog newInstance(OrderV4Item item, int quantity,
                                                                 Function1<? super Integer, Unit> onQuantityPicked) {
            PreorderOc2BasketQuantityDialog dialog = new PreorderOc2BasketQuantityDialog();
            Bundle args = new Bundle();
            args.putSerializable(ARG_ITEM, item);
            args.putInt(ARG_QUANTITY, quantity);
            dialog.setArguments(args);
            dialog.onQuantityPicked = onQuantityPicked;
            return dialog;
        }
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, PreorderBasketQuantityBinding> createBinding() {
        return PreorderBasketQuantityBinding::inflate;
    }

    @Override
    public String getScreenName() {
        return "PreorderOC2BasketQuantityDialog";
    }

    @Override
    protected void initViews() {
        PreorderBasketQuantityBinding binding = getBinding();
        Bundle args = getArguments();
        // A floor of 0 lets the count reach zero, which is reported to the callback like any other
        // value.
        binding.quantityCounter.setMinCount(0);
        // Missing arguments or a missing quantity key start the counter at 1; for example,
        // newInstance(item, 3, callback) starts it at 3.
        binding.quantityCounter.setCount(args != null ? args.getInt(ARG_QUANTITY, 1) : 1);
        binding.button.setOnClickListener(v -> {
            if (onQuantityPicked != null) {
                onQuantityPicked.invoke(binding.quantityCounter.getCount());
            }
            // Dismissing with state loss allowed means a click that arrives after the host's state
            // is saved still closes the sheet without throwing.
            dismissAllowingStateLoss();
        });
    }
}
