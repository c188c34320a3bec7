package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.modules.RendererProvider;

import ui.home.ModuleViewFactory;

/**
 * Factory interface for creating screen views based on the configured renderer type.
 * Supports different rendering strategies (Bespoke, Simple, V4).
 */
public interface ScreenViewFactory {

    /**
     * Creates the root view for the screen.
     *
     * @param inflater LayoutInflater for creating views from XML
     * @param container Optional parent view group
     * @param rendererProvider Provides information about the screen layout
     * @param layoutId The layout resource ID
     * @param moduleViewFactory Factory for creating nested module views
     * @return The created screen root view
     */
    View createView(LayoutInflater inflater,
                    ViewGroup container,
                    RendererProvider rendererProvider,
                    int layoutId,
                    ModuleViewFactory moduleViewFactory);
}
