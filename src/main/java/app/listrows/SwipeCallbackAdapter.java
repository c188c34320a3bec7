package app.listrows;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.menu.product.Product;

import jk.l_2;

import kk.r_2;

import yj.v_2;

public final class SwipeCallbackAdapter extends ItemTouchHelper {

    public SwipeCallbackAdapter(@NonNull Context context, @NonNull l_2<? super Product, v_2> swipeCallback) {
        super(new SwipeToDeleteCallback(context, swipeCallback));
        // super must come first, so these checks run only after both arguments have already
        // reached SwipeToDeleteCallback.
        r_2.h(context, "context");
        r_2.h(swipeCallback, "swipeCallback");
    }
}
