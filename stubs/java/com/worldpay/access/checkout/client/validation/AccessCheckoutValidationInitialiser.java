// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android): it watches the
// card fields and tells the listener, on every change, whether the number (12 to 19 digits passing the Luhn check),
// the expiry (MM/YY, this month or later) and the CVC (3 or 4 digits) are valid, and when all three are. It calls no
// Worldpay host. The brand of the number is reported for Visa, Mastercard and American Express.
package com.worldpay.access.checkout.client.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.worldpay.access.checkout.client.validation.config.CardValidationConfig;
import com.worldpay.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener;
import com.worldpay.access.checkout.client.validation.model.CardBrand;

import java.util.Calendar;

public final class AccessCheckoutValidationInitialiser {
    private AccessCheckoutValidationInitialiser() {
    }

    public static void initialise(CardValidationConfig config) {
        AccessCheckoutCardValidationListener listener = config.getValidationListener();
        if (listener == null) return;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validate(config, listener);
            }
        };
        // Only text changes are watched, and the config's base URL, lifecycle owner and PAN
        // formatting flag are never read, so the number field is never reformatted as it would be
        // by the library's PAN formatting.
        for (EditText field : new EditText[]{config.getPan(), config.getExpiryDate(), config.getCvc()}) {
            if (field != null) field.addTextChangedListener(watcher);
        }
    }

    private static void validate(CardValidationConfig config, AccessCheckoutCardValidationListener listener) {
        String pan = digits(config.getPan());
        boolean panValid = pan.length() >= 12 && pan.length() <= 19 && luhn(pan);
        boolean expiryValid = expiryValid(text(config.getExpiryDate()));
        String cvc = digits(config.getCvc());
        boolean cvcValid = cvc.length() == text(config.getCvc()).trim().length() && (cvc.length() == 3 || cvc.length() == 4);
        // The brand, null for an unmatched number, is reported on every edit of any of the three
        // fields, whereas the library reports it when the brand changes.
        listener.onBrandChange(brand(pan));
        listener.onPanValidated(panValid);
        listener.onExpiryDateValidated(expiryValid);
        listener.onCvcValidated(cvcValid);
        if (panValid && expiryValid && cvcValid) listener.onValidationSuccess();
    }

    private static String text(EditText field) {
        return field == null || field.getText() == null ? "" : field.getText().toString();
    }

    private static String digits(EditText field) {
        return text(field).replaceAll("[^0-9]", "");
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static boolean expiryValid(String expiry) {
        String[] parts = expiry.trim().split("/");
        if (parts.length != 2 || !parts[0].matches("[0-9]{1,2}") || !parts[1].matches("[0-9]{2}|[0-9]{4}")) return false;
        int month = Integer.parseInt(parts[0]);
        int year = Integer.parseInt(parts[1]);
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    private static CardBrand brand(String pan) {
        if (pan.startsWith("4")) return new CardBrand("visa");
        if (pan.startsWith("34") || pan.startsWith("37")) return new CardBrand("amex");
        if (pan.length() >= 2 && pan.charAt(0) == '5' && pan.charAt(1) >= '1' && pan.charAt(1) <= '5') return new CardBrand("mastercard");
        return null;
    }
}
