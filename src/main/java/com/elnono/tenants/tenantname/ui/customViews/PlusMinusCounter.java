/*
 * Counter widget with plus and minus buttons around a digit display, inflated from a layout
 * binding into this frame. Clicks call increment or decrement, and both go through setCount.
 * setCount stores the value, notifies the count listener and then refreshes the text and button
 * states. The min and max limits are kept by disabling the matching button at a limit and by
 * clamping the count when a limit is moved past it. The styling setters forward to the inner card,
 * text and buttons.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ticker.CharacterSets;

import databinding.PlusMinusCounterBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PlusMinusCounter extends FrameLayout {
    /**
     * Assigned in initViews during construction. Each accessor below throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public PlusMinusCounterBinding binding;
    public OnCountChangeListener countChangeListener;
    /**
     * count starts at 0 until initViews sets it to 1. The limits default to 1 and 100 in the
     * constructor and are inclusive.
     */
    public int count, maxCount, minCount;
    /**
     * Run by increment and decrement after the count has changed and the listener has been told.
     */
    public Function0<Unit> onMinusClicked;
    public Function0<Unit> onPlusClicked;

    public PlusMinusCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        maxCount = 100;
        minCount = 1;
        setClipChildren(false);
        initViews();
    }

    public final void initViews() {
        // attachToParent is true, so the inflated layout becomes a child of this frame.
        PlusMinusCounterBinding inflate = PlusMinusCounterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
        PlusMinusCounterBinding plusMinusCounterBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The digit character list is given to the count text before setCount(1) writes its first
        // value.
        inflate.countText.setCharacterLists(CharacterSets.getDigits());
        // Moving from 0 to 1 passes setCount's equality check, so text and buttons get their first
        // update. No listener can be registered yet at this point.
        setCount(1);

        PlusMinusCounterBinding plusMinusCounterBinding2 = binding;
        if (plusMinusCounterBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding2 = null;
        }
        plusMinusCounterBinding2.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlusMinusCounter.onPlusClick(PlusMinusCounter.this, view);
            }
        });
        PlusMinusCounterBinding plusMinusCounterBinding3 = binding;
        if (plusMinusCounterBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            plusMinusCounterBinding = plusMinusCounterBinding3;
        }
        plusMinusCounterBinding.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlusMinusCounter.onMinusClick(PlusMinusCounter.this, view);
            }
        });
    }

    public final void updateButtonStates() {
        PlusMinusCounterBinding plusMinusCounterBinding = binding;
        if (plusMinusCounterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding = null;
        }
        PlusMinusCounterBinding plusMinusCounterBinding2 = plusMinusCounterBinding;
        plusMinusCounterBinding2.countText.setText(String.valueOf(this.count));
        // Plus is enabled only below maxCount, and minus only above minCount. With limits 1 to 100
        // and count 1, minus is disabled and drawn at 0.2 alpha while plus stays at full alpha.
        plusMinusCounterBinding2.plusButton.setEnabled(this.count < this.maxCount);
        View view = plusMinusCounterBinding2.plusButton;
        view.setAlpha(view.isEnabled() ? 1.0f : 0.2f);

        plusMinusCounterBinding2.minusButton.setEnabled(this.count > this.minCount);
        View view2 = plusMinusCounterBinding2.minusButton;
        view2.setAlpha(!view2.isEnabled() ? 0.2f : 1.0f);
    }

    public static final void onPlusClick(PlusMinusCounter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.increment();
    }

    public static final void onMinusClick(PlusMinusCounter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.decrement();
    }

    /**
     * The count is not bounds-checked here. Clicks stop at a limit only because the button is
     * disabled, so a direct call can move past minCount.
     */
    public final void decrement() {
        setCount(this.count - 1);
        Function0<Unit> function0 = onMinusClicked;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * setCount fires the count listener and refreshes the UI before onPlusClicked runs, so the
     * callback sees the new count. A direct call can exceed maxCount.
     */
    public final void increment() {
        setCount(this.count + 1);
        Function0<Unit> function0 = onPlusClicked;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final void updateStroke(boolean enable, int color) {
        if (enable) {
            PlusMinusCounterBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.card.setStrokeColor(color);
            // 1dp converted for the display density and truncated by the int cast. For example, at
            // density 2.75 this is 2.75, which becomes 2 px.
            binding2.card.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getContext().getResources().getDisplayMetrics()));
        } else {
            PlusMinusCounterBinding binding3 = this.binding;
            PlusMinusCounterBinding plusMinusCounterBinding2 = null;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                plusMinusCounterBinding2 = binding3;
            }
            plusMinusCounterBinding2.card.setStrokeWidth(0);
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        // Equal values return early, so the listener fires only on a real change. No clamping
        // happens here; callers keep the count within the limits.
        if (this.count == count) {
            return;
        }
        this.count = count;
        OnCountChangeListener listener = countChangeListener;
        if (listener != null) {
            // The listener runs before updateButtonStates, so inside it the text and buttons still
            // show the previous count.
            listener.onCountChanged(count);
        }
        updateButtonStates();
    }

    public final void setCardBackgroundColor(int color) {
        PlusMinusCounterBinding plusMinusCounterBinding = binding;
        if (plusMinusCounterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding = null;
        }
        plusMinusCounterBinding.card.setCardBackgroundColor(color);
    }

    public final void setCardCornerRadius(float cornerRadius) {
        PlusMinusCounterBinding plusMinusCounterBinding = binding;
        if (plusMinusCounterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding = null;
        }
        plusMinusCounterBinding.card.setRadius(cornerRadius);
    }

    /**
     * Applies the elevation to the inner card rather than to this frame.
     */
    @Override
    public void setElevation(float elevation) {
        PlusMinusCounterBinding plusMinusCounterBinding = binding;
        if (plusMinusCounterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding = null;
        }
        plusMinusCounterBinding.card.setCardElevation(elevation);
    }

    public final void setMainColor(int color) {
        PlusMinusCounterBinding plusMinusCounterBinding = binding;
        if (plusMinusCounterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            plusMinusCounterBinding = null;
        }
        plusMinusCounterBinding.countText.setTextColor(color);
        plusMinusCounterBinding.plusButton.setImageTintList(ColorStateList.valueOf(color));
        plusMinusCounterBinding.minusButton.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * Buttons are refreshed first, then the count is clamped down if it is at or above the new
     * max. For example, count 7 with setMaxCount(5) disables plus, then setCount(5) notifies the
     * listener and refreshes again. If the count already equals the new max, setCount returns
     * early.
     */
    public final void setMaxCount(int maxCount) {
        if (this.maxCount == maxCount) {
            return;
        }
        this.maxCount = maxCount;
        updateButtonStates();
        if (maxCount <= this.count) {
            setCount(maxCount);
        }
    }

    /**
     * Mirror of setMaxCount. For example, count 1 with setMinCount(3) raises the count to 3 and
     * notifies the listener.
     */
    public final void setMinCount(int minCount) {
        if (this.minCount == minCount) {
            return;
        }
        this.minCount = minCount;
        updateButtonStates();
        if (this.count <= minCount) {
            setCount(minCount);
        }
    }

    public final void setOnCountChangeListener(OnCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public final void setOnMinusClickedCallback(Function0<Unit> onMinusClicked) {
        this.onMinusClicked = onMinusClicked;
    }

    public final void setOnPlusClickedCallback(Function0<Unit> onPlusClicked) {
        this.onPlusClicked = onPlusClicked;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }
}
