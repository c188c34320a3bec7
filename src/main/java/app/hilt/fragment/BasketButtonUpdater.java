/*
 * Refreshes the basket button of the pre-order menu layout from each basket snapshot passed to
 * invoke, which forwards to updateBasket. The card's visibility, the item-count text and the
 * ticker's currency text all come from that one snapshot, and the owning fragment supplies the
 * resources the formatter needs.
 */
package app.hilt.fragment;

import android.content.res.Resources;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

import app.basket.BasketInfo;

import app.databinding.FragmentPreorderMenuOc2Binding;

import app.util2.CurrencyFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.optional.ViewUtilsKt;

public final class BasketButtonUpdater extends Lambda<Unit> implements Function1<BasketInfo, Unit> {
    public final FragmentPreorderMenuOc2Binding binding;
    public final PreOrderMainFragment fragment;

    public BasketButtonUpdater(FragmentPreorderMenuOc2Binding fragmentPreorderMenuOc2Binding, PreOrderMainFragment preOrderMainFragment) {
        super(1);
        this.binding = fragmentPreorderMenuOc2Binding;
        this.fragment = preOrderMainFragment;
    }

    public final void updateBasket(BasketInfo basketInfo) {
        MaterialCardView root = this.binding.incViewBasketButton.getRoot();
        // The card is visible when subtotal plus item count is above zero: a subtotal of 0.0 with
        // 2 items gives 2.0 and shows it, while 0.0 with 0 items hides it.
        ViewUtilsKt.setVisible(root, basketInfo.getSubtotalPrice() + ((double) basketInfo.getTotalItemCount()) > 0.0d);
        this.binding.incViewBasketButton.itemCount.setText(String.valueOf(basketInfo.getTotalItemCount()));
        TickerView tickerView = this.binding.incViewBasketButton.totalValue;
        Resources resources = this.fragment.getResources();
        tickerView.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources, basketInfo.getSubtotalPrice()));
    }

    @Override
    public Unit invoke(BasketInfo basketInfo) {
        updateBasket(basketInfo);
        return Unit.INSTANCE;
    }
}
