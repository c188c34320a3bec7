/*
 * Assigns a BillMainActivity's resource and progress-dialog dependencies from two providers.
 * injectMembers calls get on each provider once and hands the results to the two static setters,
 * resources first, then the dialog factory. The static setters can also set one field on its own.
 */
package app.bill.main;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import app.core.AppResources;
import app.core.ProgressDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillMainMembersInjector implements MembersInjector<BillMainActivity> {
    /**
     * Supplies the AppResources written into the activity's resourceManager field.
     */
    private final Provider<AppResources> resourceManagerProvider;
    /**
     * Supplies the ProgressDialogFactory written into the activity's loadingManager field.
     */
    private final Provider<ProgressDialogFactory> loadingManagerProvider;

    public BillMainMembersInjector(Provider<AppResources> resourceManagerProvider, Provider<ProgressDialogFactory> loadingManagerProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.loadingManagerProvider = loadingManagerProvider;
    }

    @Override
    public void injectMembers(BillMainActivity instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
        injectLoadingManager(instance, loadingManagerProvider.get());
    }

    public static void injectResourceManager(BillMainActivity instance, AppResources resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectLoadingManager(BillMainActivity instance, ProgressDialogFactory loadingManager) {
        instance.loadingManager = loadingManager;
    }
}
