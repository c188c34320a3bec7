/*
 * Builds the account menu entries and the sign-up entry from tenant settings and string resources.
 * The account menu always contains history, user details and preferences, in that order. A payment
 * methods entry is inserted after history only when a payments provider is set and at least one of
 * pay at POS, pre-order or OTT is enabled. The sign-up entry is a single item whose title includes
 * the app display name.
 */
package app.api.service;

import android.annotation.SuppressLint;

import com.theporter.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.config.Placeholder;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import app.menu.product.MenuItem2;

public final class MenuBuilder {

    public final TenantSettingsRepository configData;
    public final AppResources resourceManager;

    public MenuBuilder(TenantSettingsRepository configDataManager,
                       AppResources resourceManager) {

        this.configData = configDataManager;
        this.resourceManager = resourceManager;
    }

    public final List<MenuItem2> buildMenuItems() {

        // Each call builds a new list, so the result reflects the tenant settings at the time of
        // the call.
        List<MenuItem2> menuItems = new ArrayList<>();

        MenuItem2.MenuItemType historyType = MenuItem2.MenuItemType.HISTORY;
        menuItems.add(new MenuItem2(historyType, resourceManager.getString(R.string.menu_history), true));

        // payment methods are only listed when a payments provider is set and a paying feature is enabled
        TenantSettingsRepository.PaymentsProvider provider = configData.getPaymentsProvider();
        if (provider != TenantSettingsRepository.PaymentsProvider.UNDEFINED &&
                (configData.isPayAtPosEnabled() || configData.isPreOrderEnabled() || configData.isOttEnabled())) {
            MenuItem2.MenuItemType paymentsType = MenuItem2.MenuItemType.PAYMENT_METHODS;
            menuItems.add(new MenuItem2(paymentsType, resourceManager.getString(R.string.menu_payments), true));
        }

        MenuItem2.MenuItemType userDetailsType = MenuItem2.MenuItemType.USER_DETAILS;
        menuItems.add(new MenuItem2(userDetailsType, resourceManager.getString(R.string.menu_user_details), true));

        MenuItem2.MenuItemType preferencesType = MenuItem2.MenuItemType.PREFERENCES;
        menuItems.add(new MenuItem2(preferencesType, resourceManager.getString(R.string.menu_preferences), true));

        return menuItems;
    }

    /**
     * Suppresses the lint check that flags the format argument passed with this string resource.
     */
    @SuppressLint("StringFormatInvalid")
    public final List<MenuItem2> buildSignUpItems() {

        // text dependent on app name
        MenuItem2.MenuItemType signUpType = MenuItem2.MenuItemType.SIGN_UP_BENEFITS;
        String signUpTitle = resourceManager.getString(R.string.sign_up_benefits,
                Placeholder.Companion.format(configData.getAppDisplayName()));
        // Unlike the account menu items, this entry is created with false as its third argument.
        return CollectionsKt.listOf(new MenuItem2(signUpType, signUpTitle, false));
    }


}
