package app.base3;

import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.ui.theme.TemplatedUiStyler;
import eventbus.EventBus;

/**
 * Writes the @Inject fields of BaseBottomSheetDialog; they are protected, so the components reach
 * them through this class of the same package.
 */
public final class BaseBottomSheetDialogMembersInjector {

    public static void injectMembers(BaseBottomSheetDialog<?> instance, EventBus eventBus, AppResources resourceManager,
            PepperStorageHelper storageHelper, TemplatedUiStyler uiDecorator) {
        instance.eventBus = eventBus;
        instance.resourceManager = resourceManager;
        instance.storageHelper = storageHelper;
        instance.uiDecorator = uiDecorator;
    }
}
