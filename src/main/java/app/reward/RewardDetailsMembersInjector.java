/*
 * Dagger members injector for RewardDetailsDialogFragment: it keeps one provider per injected
 * field, and injectMembers fetches a value from each provider and writes it into the matching
 * public field. The static methods are plain field setters that can also be called on their own.
 */
package app.reward;

import app.core.BrightnessController;
import app.core.DocumentRepository;
import app.core.TenantSettingsRepository;
import app.util2.BarcodeProvider;

import javax.inject.Provider;

public final class RewardDetailsMembersInjector implements dagger.MembersInjector<RewardDetailsDialogFragment> {
    /**
     * Providers are stored unresolved; nothing is fetched until injectMembers runs.
     */
    private final Provider<BrightnessController> brightnessManagerProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<DocumentRepository> markdownFormatterProvider;
    private final Provider<BarcodeProvider> offlineCheckInHelperProvider;

    /**
     * Providers are taken in the order brightness, settings, document, barcode, and injectMembers
     * fills the fields in that same order.
     */
    public RewardDetailsMembersInjector(Provider<BrightnessController> brightnessManagerProvider,
            Provider<TenantSettingsRepository> configDataManagerProvider,
            Provider<DocumentRepository> markdownFormatterProvider,
            Provider<BarcodeProvider> offlineCheckInHelperProvider) {
        this.brightnessManagerProvider = brightnessManagerProvider;
        this.configDataManagerProvider = configDataManagerProvider;
        this.markdownFormatterProvider = markdownFormatterProvider;
        this.offlineCheckInHelperProvider = offlineCheckInHelperProvider;
    }

    @Override
    public void injectMembers(RewardDetailsDialogFragment instance) {
        // get is called on every provider each time injectMembers runs, so whether instances are
        // shared depends on how each provider is scoped.
        injectBrightnessManager(instance, brightnessManagerProvider.get());
        injectConfigDataManager(instance, configDataManagerProvider.get());
        injectMarkdownFormatter(instance, markdownFormatterProvider.get());
        injectOfflineCheckInHelper(instance, offlineCheckInHelperProvider.get());
    }

    /**
     * Writes the field with no null check; a null stored here makes the fragment's getter for it
     * throw when read.
     */
    public static void injectBrightnessManager(RewardDetailsDialogFragment rewardDetailsDialogFragment,BrightnessController brightnessManager){
        rewardDetailsDialogFragment.brightnessManager=brightnessManager;
    }

    public static void injectConfigDataManager(RewardDetailsDialogFragment rewardDetailsDialogFragment,TenantSettingsRepository configDataManager){
        rewardDetailsDialogFragment.configDataManager=configDataManager;
    }

    public static void injectMarkdownFormatter(RewardDetailsDialogFragment rewardDetailsDialogFragment, DocumentRepository markdownFormatter) {
        
        rewardDetailsDialogFragment.markdownFormatter=markdownFormatter;
    }

    public static void injectOfflineCheckInHelper(RewardDetailsDialogFragment rewardDetailsDialogFragment,BarcodeProvider offlineCheckInHelper){
        rewardDetailsDialogFragment.offlineCheckInHelper=offlineCheckInHelper;
    }

}
