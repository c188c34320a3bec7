/*
 * Checks sign-up form input. Field checks pass credential and phone rules to CredentialValidator,
 * and date-of-birth checks read the tenant's minimum age from settings. validateSignUp combines
 * the name and phone checks with credential validity and returns the first failure as a
 * SignUpError, or null when the form passes.
 */
package app.core;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.theporter.app.R;

import java.util.Calendar;
import java.util.Date;

import app.util2.CredentialValidator;
import app.util2.DateFormatter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpValidator {

    public final CredentialValidator credentialUtils;
    public final AppResources resourceManager;
    public final TenantSettingsRepository configDataManager;

    public SignUpValidator(CredentialValidator credentialUtils, AppResources resourceManager, TenantSettingsRepository configDataManager) {
        this.credentialUtils = credentialUtils;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
    }

    public final boolean isEmailValid(String email){
        return email != null && credentialUtils.isValidCredential(email);
    }

    public final boolean hasText(@Nullable String text){
        // Null, empty and whitespace-only strings fail; "  " gives false and " a " gives true.
        return text != null && !StringsKt.isBlank(StringsKt.trim(text).toString());
    }

    public final boolean areNamesPresent(@Nullable String firstName, @Nullable String lastName) {
        return hasText(firstName) && hasNonBlankText(lastName);
    }

    public final boolean hasNonBlankText(String text){
        // Gives the same result as hasText.
        return (text != null) && !StringsKt.isBlank((text != null) ? StringsKt.trim(text).toString() : null);
    }

    public final boolean isPhoneValid(String phoneNumber) {
        return credentialUtils.isNotBlank(phoneNumber);
    }

    public final boolean isCredentialMatching(String credential, String credentialConfirmation) {
        return credentialUtils.isCredentialMatch(credential, credentialConfirmation);
    }

    public final boolean isPhoneConfirmed(@Nullable String phone, @Nullable String phoneConfirmation) {
        // The phone must pass the validator's non-blank check and match the confirmation exactly,
        // so "123" and "123 " do not match.
        return isPhoneValid(phone) && Intrinsics.areEqual(phone, phoneConfirmation);
    }

    /**
     * month is zero-based as Calendar requires, so April is 3, and out-of-range days roll over
     * under Calendar's default leniency. Without a configured minimum age, or with a negative one,
     * every date passes.
     */
    public final boolean isBirthDateValid(int day, int month, int year){
        if (configDataManager.hasRegistrationMinimumAge() && configDataManager.getRegistrationMinimumAge() >= 0) {
            Calendar dob = Calendar.getInstance();
            dob.set(year, month, day);
            return DateFormatter.instance.getAgeInYears(dob) >= configDataManager.getRegistrationMinimumAge();
        }
        return true;
    }

    public final boolean isDateOfBirthValid(Date date){
        // Same rule as isBirthDateValid, applied to a Date. A null date fails with an exception
        // only when the age check is active.
        if (configDataManager.hasRegistrationMinimumAge() && configDataManager.getRegistrationMinimumAge() >= 0) {
            Calendar dob = Calendar.getInstance();
            dob.setTime(date);
            return DateFormatter.instance.getAgeInYears(dob) >= configDataManager.getRegistrationMinimumAge();
        }
        return true;
    }

    @Nullable
    public final SignUpManager.SignUpError validateSignUp(
            @Nullable String firstName,
            @Nullable String lastName,
            @Nullable String credential,
            @Nullable String phone,
            @Nullable String phoneConfirmation) {
        SignUpManager.SignUpError error = null;

        // Missing names or an unconfirmed phone give a FormError before the credential is looked
        // at.
        if (!(areNamesPresent(firstName, lastName) && isPhoneConfirmed(phone, phoneConfirmation))){
            error = new SignUpManager.SignUpError.FormError();
        } else if (!credentialUtils.isValidCredential(credential)) {
                // The message follows the accepted credential type: email only, phone only, or
                // either.
                if (credentialUtils.isEmailOnly()) {
                    error = new SignUpManager.SignUpError.CredentialValidationError(resourceManager.getString(R.string.error_invalid_email));
                } else if (credentialUtils.isPhoneOnly()){
                    error = new SignUpManager.SignUpError.CredentialValidationError(resourceManager.getString(R.string.error_invalid_phone));
                } else {
                    error = new SignUpManager.SignUpError.CredentialValidationError(resourceManager.getString(R.string.error_invalid_phone_email));
                }
            }

        // null means every check passed.
        return error;
    }
}
