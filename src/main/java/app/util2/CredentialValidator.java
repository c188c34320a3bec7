/*
 * Decides from tenant settings whether sign-in accepts email, phone or either, then validates and
 * labels the credential field to match. The constructor copies the phone region and both auth
 * flags once. The credential type is computed lazily from those flags on first use and then
 * cached, so every later getter and check sees the same type. getCredentialConfig bundles the
 * type, uppercase label, keyboard input type and, on API 26+, autofill hints for the UI. Input is
 * trimmed before validation, and phone numbers are parsed against the tenant region.
 */
package app.util2;

import android.os.Build;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.theporter.app.R;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Encapsulates credential computation and validation logic for authentication flows.
 *
 * Covers:
 * - Computing credential type (email/phone/both) from tenant settings
 * - Validating credentials
 * - Generating UI metadata (labels)
 */
public final class CredentialValidator {

    /**
     * Credential type enum.
     */
    public enum CredentialType {
        /**
         * Each constant pairs a label string resource with an Android input type; EMAIL combines
         * the text class with the email-address variation flag.
         */
        EMAIL(R.string.sign_up_label_email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PHONE(R.string.sign_up_label_phone, InputType.TYPE_CLASS_PHONE),
        /**
         * Plain text input, so one field can take either an email address or a phone number.
         */
        BOTH(R.string.sign_up_label_both, InputType.TYPE_CLASS_TEXT);

        public final int labelResId;
        public final int inputType;

        CredentialType(final int labelResId, final int inputType) {
            this.labelResId = labelResId;
            this.inputType = inputType;
        }

        public int getLabelResId() {
            return labelResId;
        }

        public int getInputType() {
            return inputType;
        }
    }

    /**
     * Result of credential configuration.
     */
    public static final class CredentialConfig {
        @NonNull
        public final CredentialType type;
        @NonNull
        public final String label;
        public final int inputType;
        @Nullable
        public final String[] autofillHints;

        /**
         * Rejects a null type or label. autofillHints is null on devices below API 26.
         */
        public CredentialConfig(
            @NonNull final CredentialType type,
            @NonNull final String label,
            final int inputType,
            @Nullable final String[] autofillHints
        ) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(label, "label");
            this.type = type;
            this.label = label;
            this.inputType = inputType;
            this.autofillHints = autofillHints;
        }

        @NonNull
        public String getLabel() {
            return label;
        }

        public int getInputType() {
            return inputType;
        }

        @Nullable
        public String[] getAutofillHints() {
            return autofillHints;
        }
    }

    @NonNull
    public final AppResources resources;
    @NonNull
    public final PhoneNumberUtil phoneNumberUtil;

    public final boolean phoneEnabled;
    public final boolean emailEnabled;
    @NonNull
    public final Lazy<CredentialType> credentialTypeHolder;
    /**
     * Serves as both the default region for parsing and the region for the validity check.
     */
    public final String countryCode;

    public CredentialValidator(
        @NonNull final AppResources resources,
        @NonNull final PhoneNumberUtil phoneNumberUtil,
        @NonNull final TenantSettingsRepository configDataManager
    ) {
        this.resources = resources;
        this.phoneNumberUtil = phoneNumberUtil;

        // Read only here, so later changes in the repository don't reach this instance.
        this.countryCode = configDataManager.getRegionPhoneNumberRegion();
        this.phoneEnabled = configDataManager.isIdentityPhoneAuthEnabled();
        this.emailEnabled = configDataManager.isIdentityEmailAuthEnabled();

        // The first getCredentialType call runs computeCredentialType; later calls return the
        // cached result.
        credentialTypeHolder = LazyKt.lazy(this::computeCredentialType);

    }

    @NonNull
    public CredentialType computeCredentialType() {
        if (phoneEnabled && emailEnabled) {
            return CredentialType.BOTH;
        } else if (phoneEnabled) {
            return CredentialType.PHONE;
        } else {
            return CredentialType.EMAIL;
        }
    }

    /**
     * Get credential configuration including type, label, input type and optional autofill hints.
     * Autofill hints are only available on API 26+; on older versions they are null.
     */
    @NonNull
    public CredentialConfig getCredentialConfig() {
        final CredentialType type = getCredentialType();

        @Nullable
        String[] autofillHints = null;

        // Hints are set only on API 26+; below that autofillHints stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (type) {
                case EMAIL:
                    autofillHints =
                        new String[]{View.AUTOFILL_HINT_EMAIL_ADDRESS};
                    break;
                case PHONE:
                    autofillHints =
                        new String[]{"phoneNumber"};
                    break;
                case BOTH:
                    autofillHints =
                        new String[]{"phoneNumber", View.AUTOFILL_HINT_EMAIL_ADDRESS};
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // The label and input type both come from the same cached type as the first argument.
        return new CredentialConfig(
            type,
            getCredentialLabel(),
            getCredentialType().getInputType(),
            autofillHints
        );
    }

    /**
     * Check if phone credential is valid using libphonenumber.
     */
    public boolean isValidPhone(final String phone) {
        // Any exception from parsing or validating, for example on unparseable text, makes the
        // method return false rather than throw.
        try {
            final Phonenumber.PhoneNumber number = phoneNumberUtil.parse(normalize(phone),
                                                                     countryCode);
            final boolean valid = phoneNumberUtil.isValidNumberForRegion(number, countryCode);

            // Treat Caymanian phone as USA phone number
            return (valid || (Intrinsics.areEqual(countryCode, "KY")
                              && phoneNumberUtil.isValidNumberForRegion(number, "US")));
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Validate credential format based on type.
     */
    public boolean isValidCredential(final String credential) {
        // BOTH accepts input that passes either check; the email check runs first.
        final CredentialType type = getCredentialType();
        boolean isValid = false;

        switch (type) {
            case EMAIL:
                isValid = isValidEmail(credential);
                break;
            case PHONE:
                isValid = isValidPhone(credential);
                break;
            case BOTH:
                isValid = isValidEmail(credential) || isValidPhone(credential);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return isValid;
    }

    @NonNull
    public CredentialType getCredentialType() {
        return credentialTypeHolder.getValue();
    }

    /**
     * Get uppercase label for display in UI.
     */
    @NonNull
    public String getCredentialLabel() {
        // Locale.ROOT makes the uppercasing independent of the device locale.
        return resources.getString(getCredentialType().getLabelResId())
                                            .toUpperCase(Locale.ROOT);
    }

    /**
     * Check if both email and phone credentials are accepted.
     */
    public boolean isBothCredentials() {
        return getCredentialType() == CredentialType.BOTH;
    }

    public boolean isCredentialMatch(final String credential, final String other) {
        return isValidCredential(credential) && Intrinsics.areEqual(credential, other);
    }

    public boolean isValidEmail(final String email) {
        // Trims the input before handing it to EmailValidator.
        return EmailValidator.isValidEmail(normalize(email));
    }

    /**
     * Check if email-only credential is configured.
     */
    public boolean isEmailOnly() {
        return getCredentialType() == CredentialType.EMAIL;
    }

    public boolean isNotBlank(@Nullable final String str) {
        return str != null && !StringsKt.isBlank(str);
    }

    /**
     * Check if phone-only credential is configured.
     */
    public boolean isPhoneOnly() {
        return getCredentialType() == CredentialType.PHONE;
    }

    @Nullable
    public String normalize(@Nullable final String input) {
        // Strips leading and trailing whitespace; null stays null.
        return input != null ? StringsKt.trim(input).toString() : null;
    }
}
