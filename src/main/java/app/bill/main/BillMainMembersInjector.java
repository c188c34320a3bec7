package app.bill.main;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import app.core.AppResources;
import app.core.ProgressDialogFactory;

import dagger.MembersInjector;

/**
 * The static setters write the activity's fields directly, so those fields must stay accessible
 * from this package.
 */
public final class BillMainMembersInjector implements MembersInjector<BillMainActivity> {
    public static void injectResourceManager(BillMainActivity instance, AppResources resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectLoadingManager(BillMainActivity instance, ProgressDialogFactory loadingManager) {
        instance.loadingManager = loadingManager;
    }
}
