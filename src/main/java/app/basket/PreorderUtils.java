package app.basket;

import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.order.OrderTimeSlot;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.OrderV4ItemModifier;
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption;
import com.dorvono.peppersdk.model.settings.PreOrderSettings;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.theporter.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.config.Placeholder;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.menu.product.Product;
import app.util2.DateFormatter;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import kotlin.Unit;
import io.reactivex.Single;

/**
 * Rules of the pre-order basket: turning a menu product into a basket line, matching lines,
 * pricing a line and the ready times that the tenant's pre-order settings give.
 */
public final class PreorderUtils {

    public static final PreorderUtils instance = new PreorderUtils();

    public static final PreorderUtils INSTANCE = instance;

    private PreorderUtils() {
    }

    /**
     * A basket line for the product with the options and modifier products selected on it, priced
     * from the menu until the server prices the basket. Modifiers with nothing selected are left
     * out.
     */
    public final OrderV4Item buildOrderItem(Product product, int quantity) {
        List<OrderV4ItemModifier> modifiers = new ArrayList<>();
        for (ProductModifier modifier : product.getModifiers()) {
            List<OrderV4ItemModifierOption> options = new ArrayList<>();
            for (String optionId : modifier.getSelectedOptions()) {
                for (ProductModifier.ModifierOption option : modifier.getOptions()) {
                    if (Objects.equals(option.getId(), optionId)) {
                        options.add(OrderV4ItemModifierOption.create(option.getId(), option.getTitle(), option.getPrice()));
                    }
                }
            }
            List<OrderV4ItemModifierOption> products = new ArrayList<>();
            for (String productId : modifier.getSelectedProducts()) {
                for (ProductModifier.ModifierProduct modifierProduct : modifier.getProducts()) {
                    if (Objects.equals(modifierProduct.getId(), productId)) {
                        products.add(OrderV4ItemModifierOption.create(modifierProduct.getId(), modifierProduct.getTitle(),
                                modifierProduct.getPrice(), 1, null, modifierProduct.getPrepTimePadding()));
                    }
                }
            }
            if (!options.isEmpty() || !products.isEmpty()) {
                modifiers.add(OrderV4ItemModifier.create(modifier.getId(), modifier.getTitle(), null,
                        options.isEmpty() ? null : options, products.isEmpty() ? null : products));
            }
        }
        // The line carries the product's own price; the chosen options carry theirs.
        // A menu product keeps its category id under name and its own title under label.
        return OrderV4Item.createItem(product.getName(), product.getProductId(), quantity,
                modifiers.isEmpty() ? null : modifiers, null, null)
                .alter().setProductName(product.getLabel()).setCost(product.getAmountOrZero())
                .setPrepTimePadding(product.getSortOrder()).createOrderV4Item();
    }

    /**
     * A product can go straight into the basket when it is available and no modifier asks the
     * user to choose.
     */
    public final boolean isSimpleOrderable(Product product) {
        if (!product.isAvailable()) {
            return false;
        }
        for (ProductModifier modifier : product.getModifiers()) {
            if (modifier.getMinOptionSelectionCount() > 0) {
                return false;
            }
        }
        return product.getSubProducts() == null || product.getSubProducts().isEmpty();
    }

    public final boolean isSameItem(OrderV4Item first, OrderV4Item second) {
        return first.isSameItem(second);
    }

    /** The menu product a basket line was built from, or null when the menu no longer has it. */
    public final Product findMatchingProduct(List<? extends Product> menuProducts, OrderV4Item item) {
        for (Product product : menuProducts) {
            if (Objects.equals(product.getProductId(), item.getProductId())
                    && (item.getCategoryId() == null || Objects.equals(product.getName(), item.getCategoryId()))) {
                return product;
            }
        }
        return null;
    }

    /** Unit cost plus the cost of each chosen option and modifier product, times the quantity. */
    public final double getItemTotalCost(OrderV4Item item) {
        double unit = item.getCost();
        if (item.getModifiers() != null) {
            for (OrderV4ItemModifier modifier : item.getModifiers()) {
                unit += sumOptions(modifier.getOptions()) + sumOptions(modifier.getProducts());
            }
        }
        return unit * item.getQuantity();
    }

    private static double sumOptions(List<OrderV4ItemModifierOption> options) {
        double sum = 0.0;
        if (options != null) {
            for (OrderV4ItemModifierOption option : options) {
                sum += option.getCost() * Math.max(1, option.getQuantity());
            }
        }
        return sum;
    }

    /** The longest extra preparation time of the lines and their modifier products, in minutes. */
    public final int getMaxPrepTimePadding(List<OrderV4Item> items) {
        int max = 0;
        for (OrderV4Item item : items) {
            if (item.getPrepTimePadding() != null) {
                max = Math.max(max, item.getPrepTimePadding());
            }
            if (item.getModifiers() != null) {
                for (OrderV4ItemModifier modifier : item.getModifiers()) {
                    if (modifier.getProducts() != null) {
                        for (OrderV4ItemModifierOption option : modifier.getProducts()) {
                            if (option.getPrepTimePadding() != null) {
                                max = Math.max(max, option.getPrepTimePadding());
                            }
                        }
                    }
                }
            }
        }
        return max;
    }

    /** Chosen options and modifier products of a basket line, for example "2x Oat milk, Syrup". */
    public final String buildItemDescription(OrderV4Item item) {
        List<String> parts = new ArrayList<>();
        if (item.getModifiers() != null) {
            for (OrderV4ItemModifier modifier : item.getModifiers()) {
                addNames(parts, modifier.getOptions());
                addNames(parts, modifier.getProducts());
            }
        }
        return String.join(", ", parts);
    }

    private static void addNames(List<String> parts, List<OrderV4ItemModifierOption> options) {
        if (options != null) {
            for (OrderV4ItemModifierOption option : options) {
                if (option.getName() != null) {
                    parts.add(option.getQuantity() > 1 ? option.getQuantity() + "x " + option.getName() : option.getName());
                }
            }
        }
    }

    /** Titles of the options and modifier products selected on a menu product. */
    public final String buildProductDescription(Product product) {
        List<String> parts = new ArrayList<>();
        for (ProductModifier modifier : product.getModifiers()) {
            for (ProductModifier.ModifierOption option : modifier.getOptions()) {
                if (modifier.getSelectedOptions().contains(option.getId())) {
                    parts.add(option.getTitle());
                }
            }
            for (ProductModifier.ModifierProduct modifierProduct : modifier.getProducts()) {
                if (modifier.getSelectedProducts().contains(modifierProduct.getId())) {
                    parts.add(modifierProduct.getTitle());
                }
            }
        }
        return String.join(", ", parts);
    }

    /** The top-level lines of an order; lines that belong to a parent line are left out. */
    public final List<OrderV4Item> groupChildItems(List<OrderV4Item> items) {
        List<OrderV4Item> topLevel = new ArrayList<>();
        for (OrderV4Item item : items) {
            if (item.getParentReferenceId() == null) {
                topLevel.add(item);
            }
        }
        return topLevel;
    }

    private static PreOrderSettings settings(TenantSettingsRepository configDataManager) {
        TenantSettings tenantSettings = configDataManager != null ? configDataManager.getTenantSettings() : null;
        return tenantSettings != null ? tenantSettings.getPreOrderSettings() : null;
    }

    /** Minutes until the earliest ready time: the tenant's ready period start plus the padding. */
    public final int getReadyTimeWithMargin(TenantSettingsRepository configDataManager, int prepTimePadding) {
        PreOrderSettings settings = settings(configDataManager);
        return (settings != null ? settings.getReadyPeriodStart() : 0) + prepTimePadding;
    }

    /** Minutes until the latest ready time: the tenant's ready period end plus the padding. */
    public final int getPrepTimeWithMargin(TenantSettingsRepository configDataManager, int prepTimePadding) {
        PreOrderSettings settings = settings(configDataManager);
        return (settings != null ? settings.getReadyPeriodEnd() : 0) + prepTimePadding;
    }

    /** The ready window of an order placed now, for example "Ready in 10 - 15 minutes". */
    public final String formatTimeUntilReady(Resources resources, TenantSettingsRepository configDataManager, int prepTimePadding) {
        return resources.getString(R.string.preorder_time_until_ready_placehodler,
                Placeholder.Companion.from(getReadyTimeWithMargin(configDataManager, prepTimePadding)),
                Placeholder.Companion.to(getPrepTimeWithMargin(configDataManager, prepTimePadding)));
    }

    /**
     * What the pickup time reads as: the ready window for the ASAP slot, else the slot's times,
     * with the day in front when the slot is not today.
     */
    public static String formatPreorderStatus(TimeSlot slot, AppResources resourceManager,
                                              TenantSettingsRepository configDataManager, Integer prepTimePadding) {
        if (slot == null || slot == TimeSlot.Companion.getFirstSlot()) {
            return instance.formatTimeUntilReady(resourceManager, configDataManager, prepTimePadding != null ? prepTimePadding : 0);
        }
        String times = DateFormatter.instance.formatTimeRange(slot.start.getTime(), slot.end.getTime(), false, resourceManager);
        if (DateFormatter.instance.isSameDay(slot.start, Calendar.getInstance())) {
            return times;
        }
        return DateFormatter.formatRelativeDay(slot.start, resourceManager, true) + " " + times;
    }

    /** When an order will be ready: its time slot, or else the ready window from when it was made. */
    public static String describeOrderTime(OrderV4 order, AppResources resourceManager,
                                           TenantSettingsRepository configDataManager, boolean withDay) {
        OrderTimeSlot timeSlot = order.getOrderTimeSlot();
        Date start;
        Date end;
        if (timeSlot != null && timeSlot.getStart() != null && timeSlot.getEnd() != null) {
            start = timeSlot.getStart();
            end = timeSlot.getEnd();
        } else if (order.getCreatedAt() != null) {
            int padding = order.getPrepTimePadding() != null ? order.getPrepTimePadding() : 0;
            start = new Date(order.getCreatedAt().getTime() + instance.getReadyTimeWithMargin(configDataManager, padding) * 60_000L);
            end = new Date(order.getCreatedAt().getTime() + instance.getPrepTimeWithMargin(configDataManager, padding) * 60_000L);
        } else {
            return null;
        }
        String times = DateFormatter.instance.formatTimeRange(start, end, false, resourceManager);
        if (!withDay) {
            return times;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        return DateFormatter.formatRelativeDay(day, resourceManager, true) + " " + times;
    }

    /**
     * A pre-order stays current while it is open or until the end of its ready window has passed.
     */
    public final boolean isPreorderStillOpen(OrderV4 order, TenantSettingsRepository configDataManager) {
        if (order.isOpen()) {
            return true;
        }
        OrderTimeSlot timeSlot = order.getOrderTimeSlot();
        Date readyBy;
        if (timeSlot != null && timeSlot.getEnd() != null) {
            readyBy = timeSlot.getEnd();
        } else if (order.getCreatedAt() != null) {
            int padding = order.getPrepTimePadding() != null ? order.getPrepTimePadding() : 0;
            readyBy = new Date(order.getCreatedAt().getTime() + getPrepTimeWithMargin(configDataManager, padding) * 60_000L);
        } else {
            return false;
        }
        return new Date().before(readyBy);
    }

    /**
     * Asks the user to accept the product's extra preparation time: true when the dialog's first
     * button is tapped, false on its second button or when it is cancelled. A product without
     * extra preparation time is accepted without asking.
     */
    public final Single<Boolean> checkPrepTime(Product product, AppResources resourceManager,
                                               TenantSettingsRepository configDataManager, FragmentManager fragmentManager) {
        int padding = getMaxPrepTimePadding(java.util.Collections.singletonList(buildOrderItem(product, 1)));
        if (padding <= 0) {
            return Single.just(true);
        }
        return Single.create(emitter -> {
            CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_PREORDER_PREP_TIME_CONFIRMATION,
                    resourceManager.getString(R.string.dialog_preorder_prep_time_confirmation_body,
                            Placeholder.Companion.prepTimePadding(padding)));
            dialog.setButtonOneListener(v -> emitter.onSuccess(true));
            dialog.setButtonTwoListener(v -> emitter.onSuccess(false));
            dialog.setOnCancelCallback(() -> {
                emitter.onSuccess(false);
                return Unit.INSTANCE;
            });
            dialog.show(fragmentManager, "PrepTimeConfirmation");
        });
    }
}
