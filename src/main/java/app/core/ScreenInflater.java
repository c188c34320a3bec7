/*
 * Creates a screen's view by inflating only the given default layout. Only the inflater, container
 * and default layout id shape the view returned.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.modules.RendererProvider;

import ui.home.ModuleViewFactory;

public final class ScreenInflater implements ScreenViewFactory {

    @Override
    public View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @NotNull RendererProvider screenLayoutInformation, int defaultLayoutId, @NotNull ModuleViewFactory moduleItemFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenLayoutInformation, "screenLayoutInformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        // attachToRoot is false, so a non-null container only supplies layout parameters and the
        // caller adds the view itself.
        View view = inflater.inflate(defaultLayoutId, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(default\u2026youtId, container, false)");

        return view;
    }
}
