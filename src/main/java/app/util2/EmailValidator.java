/*
 * Checks an email string against Android's EMAIL_ADDRESS pattern, returning false for null or
 * blank input before any matching.
 */
package app.util2;

import android.util.Patterns;

import kotlin.text.StringsKt;

public final class EmailValidator {

    public static final EmailValidator INSTANCE = new EmailValidator();

    public static final boolean isValidEmail(String str) {
        if (str == null || StringsKt.isBlank(str) || !Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
            return false;
        }
        return true;
    }
}
