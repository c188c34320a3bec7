/*
 * Turns a text field into a money entry driven by key presses: each digit key appends to the
 * digits already shown, delete drops the last digit, and enter or the IME done action finishes
 * editing. Every edit rebuilds the text as a bare digit string and passes it to setText, where the
 * attached MoneyTextWatcher sees the change. The static formatAmount and applyAmount expose
 * formatting and amount updates to other code. The last known amount is cached in lastAmount, and
 * both setMoneyAmount and updateAmount use it to skip repeated values. The currency display comes
 * from one NumberFormat set up in init.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.widgets.MoneyTextWatcher;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.di.StyleableIds;

import kotlin.text.StringsKt;

public final class MoneyEditText extends TextInputEditText {
    /**
     * Called with the new amount by updateAmount only; setMoneyAmount never calls it.
     */
    public Function1<? super Double, Unit> moneyChangeListener;
    /**
     * Run first in finishEditing, before focus is cleared and the keyboard hidden.
     */
    public Function0<Unit> doneClickCallback;
    /**
     * Null until the first setMoneyAmount or updateAmount; getMoneyAmount reports 0.0 in that
     * state.
     */
    public Double lastAmount;
    public final MoneyTextWatcher textWatcher;
    /**
     * Field initializers run before the constructor body, so this listener and
     * editorActionListener already exist when init registers them.
     */
    public final OnKeyListener keyListener = new OnKeyListener() {
        @Override // android.view.View.OnKeyListener
        public final boolean onKey(View view, int i, KeyEvent keyEvent) {
            return MoneyEditText.handleKeyEvent(MoneyEditText.this, view, i, keyEvent);
        }
    };
    /**
     * Assigned in init; formatMoney, setCurrency and setCurrencyFromCode all rely on init having
     * run.
     */
    public NumberFormat currencyFormatter;
    public final OnEditorActionListener editorActionListener = new OnEditorActionListener() {
        @Override // android.widget.TextView.OnEditorActionListener
        public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            return MoneyEditText.handleEditorAction(MoneyEditText.this, textView, i, keyEvent);
        }
    };

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The watcher must exist before init, which registers it with addTextChangedListener.
        this.textWatcher = new MoneyTextWatcher(this);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // Currency format for the device locale, held at exactly two decimals; in a US locale, for
        // example, 1234.5 formats as "$1,234.50".
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        this.currencyFormatter = numberFormat;
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.MoneyEditText);
            if (typedArray != null) {
                // Attribute index 0 holds a currency code; a code Currency.getInstance does not
                // know makes it throw IllegalArgumentException while the view is being built.
                if (typedArray.hasValue(0)) {
                    String string = typedArray.getString(0);
                    setCurrencyFromCode(string);
                }
                typedArray.recycle();
            }
        }
        setInputType(8194);
        setSingleLine();
        setMaxLines(1);
        // The key listener consumes digit, delete and enter keys, so for those keys the text
        // changes only through appendDigit, removeLastDigit or finishEditing.
        setOnKeyListener(this.keyListener);
        addTextChangedListener( this.textWatcher);
        setOnEditorActionListener(this.editorActionListener);
    }

    /**
     * Accepts codes 7 through 16; code 7 is not a case in digitForKey, so it maps to 0 there.
     */
    public final boolean isDigitKey(KeyEvent event) {
        int code = event.getKeyCode();
        switch (code) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return true;
        }
        return false;
    }

    /**
     * Codes 8 through 16 give 1 through 9; any other code, including 7, gives 0.
     */
    public final short digitForKey(KeyEvent event) {
        int code = event.getKeyCode();
        switch (code) {
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            case 14:
                return 7;
            case 15:
                return 8;
            case 16:
                return 9;
        }
        return 0;
    }

    public final boolean isDeleteKey(KeyEvent event) {
        return event.getKeyCode() == 67;
    }

    public final boolean isEnterKey(KeyEvent event) {
        return event.getKeyCode() == 66 || event.getKeyCode() == 160;
    }

    /**
     * Keeps only the digits of the current text and adds the new one at the end, dropping any
     * currency sign, separators or decimal point; for example "$12.34" with digit 5 becomes
     * "12345".
     */
    public final void appendDigit(short digit) {
        CharSequence text = String.valueOf(getText());
        StringBuilder digits = new StringBuilder();
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char c = text.charAt(index);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        setText(digits.toString() + ((int) digit));
    }

    /**
     * Uses the same digit extraction as appendDigit, then keeps all but the last digit: "$12.34"
     * becomes "123", while a single digit or no digits at all gives an empty string.
     */
    public final void removeLastDigit() {
        CharSequence text = String.valueOf(getText());
        StringBuilder digits = new StringBuilder();
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char c = text.charAt(index);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        String digitString = digits.toString();
        setText(StringsKt.take(digitString, digitString.length() > 1 ? (digitString.length() - 1) : 0));
    }

    /**
     * Shared by the enter key and the IME done action; the callback runs while the field still has
     * focus.
     */
    public final void finishEditing() {
        Function0<Unit> function0 = this.doneClickCallback;
        if (function0 != null) {
            function0.invoke();
        }
        clearFocus();
        Context context = getContext();
        // The keyboard is hidden only when a context and the input method service are both
        // available.
        InputMethodManager input_method = context != null ? (InputMethodManager) context.getSystemService("input_method") : null;
        if (input_method != null) {
            input_method.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Consumes only action id 6 and finishes editing; any other id returns false, so the default
     * editor handling runs.
     */
    public final boolean isImeDoneAction(int actionId) {
        if (actionId != 6) {
            return false;
        }
        finishEditing();
        return true;
    }

    /**
     * Notifies the listener only when no amount is cached or the new one differs; repeated equal
     * amounts are swallowed. NaN never compares equal, so a NaN amount always notifies.
     */
    public final void updateAmount(double amount) {
        Double d = this.lastAmount;
        if (d == null || d.doubleValue() != amount) {
            this.lastAmount = Double.valueOf(amount);
            Function1<? super Double, Unit> listener = this.moneyChangeListener;
            if (listener != null) {
                listener.invoke(Double.valueOf(amount));
            }
        }
    }

    public final String formatMoney(double amount) {
        NumberFormat numberFormat = this.currencyFormatter;
        String format = numberFormat.format(amount);
        return format;
    }

    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        KeyEvent keyEvent = event;
        // Only action code 0 is handled; null events and other actions for the same key return
        // false.
        if (keyEvent == null || keyEvent.getAction() != 0) {
            return false;
        }
        if (isDigitKey(keyEvent)) {
            appendDigit(digitForKey(keyEvent));
            return true;
        } else if (isDeleteKey(keyEvent)) {
            removeLastDigit();
            return true;
        } else if (isEnterKey(keyEvent)) {
            finishEditing();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static bridge for the anonymous key listener; the view is ignored and handleKeyDown reads
     * the key from the event rather than from keyCode.
     */
    public static final boolean handleKeyEvent(MoneyEditText moneyEditText, View v, int keyCode, KeyEvent event) {
        return moneyEditText.handleKeyDown(keyCode, event);
    }

    public static final boolean handleEditorAction(MoneyEditText moneyEditText, TextView v, int actionId, KeyEvent event) {
        return moneyEditText.isImeDoneAction(actionId);
    }

    public final double getMoneyAmount() {
        Double d = this.lastAmount;
        if (d != null) {
            return d.doubleValue();
        }
        return 0.0d;
    }

    /**
     * Changes only later formatting; the text already shown is not reformatted.
     */
    public final void setCurrency(Currency currency) {
        NumberFormat numberFormat = this.currencyFormatter;
        numberFormat.setCurrency(currency);
    }

    public final void setCurrencyFromCode(String currencyCode) {
        NumberFormat numberFormat = this.currencyFormatter;
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
    }

    /**
     * Null is ignored. The cache is updated before setText, so if the text change leads to
     * updateAmount with the same value, the listener is not called.
     */
    public final void setMoneyAmount(Double amount) {
        if (amount != null) {
            Double d = this.lastAmount;
            if (d == null || d.doubleValue() != amount.doubleValue()) {
                this.lastAmount = amount;
                setText(formatMoney(amount.doubleValue()));
            }
        }
    }

    public final void setMoneyChangeListener(Function1<? super Double, Unit> listener) {
        this.moneyChangeListener = listener;
    }

    public final void setOnDoneClickCallback(Function0<Unit> callBack) {
        this.doneClickCallback = callBack;
    }

    public static final String formatAmount(MoneyEditText $this, double amount) {
        return $this.formatMoney(amount);
    }

    public static final void applyAmount(MoneyEditText $this, double amount) {
        $this.updateAmount(amount);
    }
}
