package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.modules.RendererProvider;

import app.ui.theme.TemplatedUiSettings;

import layouts.DefaultRendererProvider;

import ui.home.ModuleViewFactory;

/**
 * Factory for creating fragment views based on layout engine configuration.
 */
public final class FragmentViewFactory {

    public final LayoutEngineProvider layoutEngineProvider;
    public final TemplatedUiSettings templatedUiSettings;

    public FragmentViewFactory(LayoutEngineProvider layoutEngineProvider,
                               TemplatedUiSettings templatedUiSettings) {
        this.layoutEngineProvider = layoutEngineProvider;
        this.templatedUiSettings = templatedUiSettings;
    }

    /**
     * Creates the root view for a fragment.
     *
     * @param inflater LayoutInflater for creating views
     * @param container Optional parent view group
     * @param fragment The fragment requesting the view
     * @param layoutId Layout resource ID
     * @param moduleViewFactory Factory for nested modules
     * @return Created root view
     */
    public final View createView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Fragment fragment,
                                 int layoutId,
                                 ModuleViewFactory moduleViewFactory) {
        RendererProvider rendererProvider;

        // The renderer is looked up by the fragment's runtime class. If none is registered,
        // DefaultRendererProvider is used.
        if (templatedUiSettings.hasRenderer(fragment.getClass())) {
            rendererProvider = templatedUiSettings.getRenderer(fragment.getClass());
        } else {
            rendererProvider = new DefaultRendererProvider();
        }

        // The same provider chooses the engine and is passed on to createView, so both always
        // agree on the layout.
        return layoutEngineProvider.createRenderer(rendererProvider)
                .createView(inflater, container, rendererProvider, layoutId, moduleViewFactory);
    }
}
