/*
 * An ItemTouchHelper whose callback is a SwipeToDeleteCallback built from the given context and
 * product-taking function. The null checks run only after that callback has been created.
 */
package app.listrows;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.menu.product.Product;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SwipeCallbackAdapter extends ItemTouchHelper {

    public SwipeCallbackAdapter(@NonNull Context context, @NonNull Function1<? super Product, Unit> swipeCallback) {
        super(new SwipeToDeleteCallback(context, swipeCallback));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(swipeCallback, "swipeCallback");
    }
}
