/*
 * Reformats a MoneyEditText as the user types, treating the digits in the text as an amount in
 * cents. Non-digits are dropped, the digits are parsed as an int and divided by 100, and
 * MoneyEditText formats the value; typing 1234 gives 12.34.
 */
package app.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MoneyTextWatcher implements TextWatcher {
    public final MoneyEditText editText;

    public MoneyTextWatcher(MoneyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keep only the digits of the entered text
        StringBuilder rawText;
        if (s != null) {
            rawText = new StringBuilder();
            int length = s.length();
            for (int index = 0; index < length; index++) {
                char c = s.charAt(index);
                if (Character.isDigit(c)) {
                    rawText.append(c);
                }
            }
        } else {
            rawText = null;
        }
        // A null s turns into the string "null", and digits beyond int range fail to parse; both
        // give an amount of 0.
        Integer rawCents = StringsKt.toIntOrNull(String.valueOf(rawText));
        double cents = ((rawCents != null ? rawCents : 0) / 100.0);
        String formatted = MoneyEditText.formatAmount(editText, cents);
        if (!Intrinsics.areEqual(s, formatted)) {
            // The watcher is detached while the text is set, so setText does not re-enter
            // onTextChanged. The cursor then goes to the end, and applyAmount runs only when the
            // text changed.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
            MoneyEditText.applyAmount(editText, cents);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
