package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.modules.RendererProvider;

import ui.home.ModuleViewFactory;

/**
 * Always inflates defaultLayoutId. The layout information and module factory are null-checked but
 * take no part in the result.
 */
public final class ScreenInflater implements ScreenViewFactory {

    @Override
    public View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @NotNull RendererProvider screenLayoutInformation, int defaultLayoutId, @NotNull ModuleViewFactory moduleItemFactory) {
        kk.Intrinsics.h(inflater, "inflater");
        kk.Intrinsics.h(screenLayoutInformation, "screenLayoutInformation");
        kk.Intrinsics.h(moduleItemFactory, "moduleItemFactory");
        // attachToRoot is false, so the view gets the container's layout params, but the caller
        // must add it.
        View view = inflater.inflate(defaultLayoutId, viewGroup, false);
        kk.Intrinsics.g(view, "inflater.inflate(default\u2026youtId, container, false)");

        return view;
    }
}
