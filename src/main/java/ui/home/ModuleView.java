package ui.home;

import android.view.ViewGroup;

import com.dorvono.peppersdk.model.view.Module;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;

/**
 * A view that shows one module's items, built by the module item factory.
 */
public interface ModuleView {

    ViewGroup getContainer();

    void bind(Module module, ModuleViewFactory moduleItemFactory, PepperStorageHelper storageHelper,
              PepperApiRepository pepperSdk, TenantSettingsRepository configDataManager);
}
