package app.reward;

import app.core.BrightnessController;
import app.core.DocumentRepository;
import app.core.TenantSettingsRepository;
import app.util2.BarcodeProvider;

/**
 * Static setters that write fields directly. A null argument is stored as is and only fails later
 * in the matching getter.
 */
public final class RewardDetailsMembersInjector implements zi.b_2<RewardDetailsDialogFragment> {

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
