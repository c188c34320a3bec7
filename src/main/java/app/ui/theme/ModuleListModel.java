/*
 * Holds a list of modules and reports RendererType.V4, so it can be registered with
 * TemplatedUiSettings.registerRenderer and handed back by screen class.
 */
package app.ui.theme;

import app.modules.RendererProvider;
import app.modules.RendererType;

import com.dorvono.peppersdk.model.view.Module;

import java.util.List;

public class ModuleListModel implements RendererProvider {

    public final List<Module> modules;

    public ModuleListModel(List<Module> modules) {
        this.modules = modules;
    }

    @Override
    public RendererType getRendererType() {
        return RendererType.V4;
    }

    public List<Module> getModules() {
        return modules;
    }

}
