/*
 * Builds the custom views directly from Robolectric attribute sets and inflated bindings, then
 * checks what they show and how they behave. Every test uses the same context: the application
 * context wrapped in AppTheme. The tests cover text attributes on the button and edit text, a
 * binding inflating its layout, the counter's bounds, amount entry in the money field, and
 * lifecycle callbacks for a view.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.databinding.ActivationBinding;

import com.elnono.tenants.tenantname.ui.customViews.lifecycle_aware.LifecycleAwareViewHelper;

import com.theporter.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The custom views read their attributes by position and keep their own rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {
    private Context context;

    @Before
    public void setUp() {
        // Wrapping the context in AppTheme gives the views the theme attributes they resolve while
        // being constructed.
        context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    }

    @Test
    public void textAttributesAreReadAtTheirPositions() {
        // The literal title and the string-reference text are both set; the expected text shows
        // which one wins.
        PepperButton button = new PepperButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.localisedTitle, "Later")
                .addAttribute(R.attr.localisedText, "@string/app_name")
                .build());
        // index 1 is applied first and index 0 last, a string reference before a literal
        assertEquals(context.getString(R.string.app_name), button.getText().toString());

        // Plain literals go straight into the text and the hint.
        PepperEditText editText = new PepperEditText(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.localisedText, "12")
                .addAttribute(R.attr.localisedPlaceholder, "Code")
                .build());
        assertEquals("12", editText.getText().toString());
        assertEquals("Code", editText.getHint().toString());
    }

    @Test
    public void bindingInflatesItsLayoutWithTheCustomViews() {
        // Inflated with no parent and not attached, so only the layout's own structure is checked.
        ActivationBinding binding = ActivationBinding.inflate(LayoutInflater.from(context), null, false);
        // the edit text sits in its text input layout, as the screens expect
        assertEquals(binding.activationCode, binding.activationCodeLayout.getEditText());
    }

    @Test
    public void plusMinusCounterKeepsItsBounds() {
        // An empty attribute set leaves every setting at its default.
        PlusMinusCounter counter = new PlusMinusCounter(context, Robolectric.buildAttributeSet().build());
        List<Integer> changes = new ArrayList<>();
        counter.setOnCountChangeListener(changes::add);
        // The count starts at 1, and at that value minus is disabled. Two plus clicks move it
        // 1→2→3. The listener gets 2 and then 3, and at 3, the maximum, plus is disabled.
        counter.setMaxCount(3);

        assertEquals(1, counter.getCount());
        assertFalse(counter.binding.minusButton.isEnabled());
        counter.binding.plusButton.performClick();
        counter.binding.plusButton.performClick();

        assertEquals(3, counter.getCount());
        assertEquals(List.of(2, 3), changes);
        assertFalse(counter.binding.plusButton.isEnabled());
        assertTrue(counter.binding.minusButton.isEnabled());
    }

    @Test
    public void moneyEditTextTypesAmountsInMinorUnits() {
        // EUR is the only attribute set; the amounts below are checked as decimals.
        MoneyEditText money = new MoneyEditText(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.currencyCode, "EUR")
                .build());
        // Digits shift in from the right as minor units: 1 → 0.01, 12 → 0.12, 123 → 1.23.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3}) {
            money.handleKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(1.23, money.getMoneyAmount(), 0.001);

        // Delete drops the last digit, so 123 becomes 12, read as 0.12.
        money.handleKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(0.12, money.getMoneyAmount(), 0.001);
    }

    @Test
    public void lifecycleAwareViewRunsEachCallbackOnItsEvent() {
        View view = new View(context);
        // A bare owner whose LifecycleRegistry starts in INITIALIZED, so the test drives every
        // state change itself.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // The helper is handed only the view, so the owner is attached to the view tree first.
        ViewTreeLifecycleOwner.set(view, owner);
        List<String> calls = new ArrayList<>();
        // The callbacks are passed in the order pause, resume, start, stop, create, destroy. That
        // is not event order, so the expected list shows each one runs on its own event.
        new LifecycleAwareViewHelper(view, () -> calls.add("pause"), () -> calls.add("resume"),
                () -> calls.add("start"), () -> calls.add("stop"), () -> calls.add("create"),
                () -> calls.add("destroy")).addObserver();

        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // Jumping from INITIALIZED to RESUMED makes the registry dispatch create, start and resume
        // in that order. Jumping to DESTROYED then dispatches pause, stop and destroy.
        registry.setCurrentState(Lifecycle.State.RESUMED);
        registry.setCurrentState(Lifecycle.State.DESTROYED);

        assertEquals(List.of("create", "start", "resume", "pause", "stop", "destroy"), calls);
    }
}
