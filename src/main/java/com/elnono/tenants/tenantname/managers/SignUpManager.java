/*
 * Runs account sign-up and activation. signUp trims and normalizes the form input, merges it over
 * any saved request and validates it. When the input is valid it calls register, which fetches a
 * device id and sends a single credential to the registration API while tracking analytics. A
 * valid request is kept in savedRequest. activate and resendActivation later take their credential
 * from pendingCredential or, failing that, from that saved request, so one of them must be set
 * before either is called. SignUpBodyData carries the form values across parcels, and the
 * SignUpError subclasses are the typed failures the flows emit.
 */
package com.elnono.tenants.tenantname.managers;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import com.dorvono.peppersdk.model.users.Credential;
import com.dorvono.peppersdk.model.users.UserActivateResponse;
import com.dorvono.peppersdk.model.users.UserRegistrationResponse;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.optional.Optional;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.DeviceIdProvider;
import app.core.ProgressDialogFactory;
import app.core.SignUpValidator;
import app.core.TenantSettingsRepository;

import app.util2.CredentialValidator;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Besides savedRequest and pendingCredential it holds no mutable state; every other field is a
 * collaborator set once in the constructor.
 */
public final class SignUpManager {

    public final PepperApiRepository sdkHelper;
    public final AppResources resourceManager;
    public final CredentialValidator credentialUtils;
    public final TenantSettingsRepository configDataManager;
    public final DeviceIdProvider deviceIdManager;
    public final ProgressDialogFactory loadingManager;
    public final PepperStorageHelper storageHelper;
    public final SignUpValidator signUpValidator;
    public final PepperAutofillHelper autofillHelper;

    /**
     * Set by signUp only after validation passes, or by setSavedRequest. signUp uses it as the
     * base that null inputs fall back to, and resolveCredential reads its credential when
     * pendingCredential is null.
     */
    public SignUpBodyData savedRequest;

    /**
     * Takes priority over savedRequest's credential in resolveCredential.
     */
    public String pendingCredential;


    public final String getPendingCredential() {
        return pendingCredential;
    }

    public final void setPendingCredential(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        // Stored already normalized; resolveCredential passes it through normalize a second time
        // before it is used.
        this.pendingCredential = credentialUtils.normalize(pendingCredential);
    }

    public final SignUpBodyData getSavedRequest() {
        return savedRequest;
    }

    public final void setSavedRequest(@NotNull SignUpBodyData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.savedRequest = data;
    }


    /**
     * signUp calls this after validation. A direct call skips the validator and leaves
     * savedRequest untouched.
     */
    @NotNull
    public final Single<UserRegistrationResponse> register(final String firstName,
                                                           final String lastName,
                                                           final String credential,
                                                           final String password,
                                                           final boolean useData,
                                                           final boolean receiveMarketing,
                                                           final String refCode,
                                                           final String dob) {
        // With the age request enabled, a null birth date fails here before any device id fetch or
        // network call, so none of the analytics hooks below fire for it.
        if(configDataManager.isAgeRequestEnabled() && dob == null) {
            Single<UserRegistrationResponse> error = Single.error(
                    new SignUpError.DOBRequired());
            Intrinsics.checkNotNullExpressionValue(error, "error(SignUpError.DOBRequired())");
            return error;
        }

        // The device id is fetched first because registerUser needs its value. A failure there
        // skips registration and goes straight to the doOnError and onErrorResumeNext steps below.
        return deviceIdManager.getDeviceId()
                .flatMap(deviceId -> sdkHelper.registerUser(buildCredentials(credential, password),
                        firstName,
                        lastName,
                        useData,
                        receiveMarketing,
                        deviceId.getValue(),
                        dob,
                        ProgressDialogFactory.createDialogFromResIdsDefaults(
                                loadingManager,
                                R.string.sign_up_registering_pending,
                                0,
                                false,
                                null,
                                14,
                                null)))
                .doOnSubscribe(disposable -> {
                    // The started, success and error events all send the fixed label "phone",
                    // whatever provider buildCredentials chooses.
                    AnalyticsTracker.INSTANCE
                            .trackSignUpStarted("phone", useData, receiveMarketing);
                })
                .doOnSuccess(userRegResponse -> {
                    // The refCode is stored by the next doOnSuccess, so it is saved only after a
                    // successful registration, and a failed attempt leaves any stored code as it
                    // was.
                    AnalyticsTracker.INSTANCE
                            .trackSignUpSuccess("phone", useData, receiveMarketing);
                })
                .doOnError(throwable -> {
                    // getMessage() may be null, and the tracker receives it as is.
                    AnalyticsTracker.INSTANCE
                            .trackSignUpError("phone", useData, receiveMarketing, throwable.getMessage());
                })
                .doOnSuccess(userRegResponse -> storageHelper.setRefCode(refCode))
                .onErrorResumeNext(throwable -> {
                    String msg = throwable.getMessage();
                    // A failure whose message contains "pending" in any case, such as "Account
                    // PENDING", becomes PendingAccount holding the credential passed in. Every
                    // other error passes through unchanged. This mapping comes after the analytics
                    // hooks, so the error event records the original message.
                    if (msg != null && StringsKt.contains(msg, "pending", true)) {
                        return Single.error(new SignUpError.PendingAccount(credential));
                    }
                    return Single.error(throwable);
                });
    }

    /**
     * The credential is not an argument; it comes from resolveCredential, so pendingCredential or
     * savedRequest must already hold one.
     */
    @NotNull
    public final Single<UserActivateResponse> activate(@NotNull String activationCode) {
        Intrinsics.checkNotNullParameter(activationCode, "activationCode");

        return sdkHelper.activateUser(resolveCredential(),
                activationCode,
                ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.activation_pending, false, 2, null))
                .doOnSubscribe(disposable -> {
                    AnalyticsTracker.INSTANCE.trackUserActivationStarted();
                })
                .doOnSuccess(userActivateResponse -> {
                    AnalyticsTracker.INSTANCE.trackUserActivationSuccess();
                })
                .doOnError(throwable -> {
                    AnalyticsTracker.INSTANCE.trackUserActivationError(throwable.getMessage());
                });
    }

    @NotNull
    public final List<Credential> buildCredentials(String email, String token) {
        Credential credential = new Credential();
        credential.setId(email);
        credential.setToken(token);
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            credential.setProvider("EMAIL");
        } else {
            credential.setProvider("MOBILE");
        }
        return CollectionsKt.listOf(credential);
    }

    /**
     * Asks the API to send the activation code again, to the credential from resolveCredential.
     */
    @NotNull
    public final Completable resendActivation() {
        String credential = resolveCredential();
        Completable result;
        // With no pending or saved credential, the Completable fails with the localized resend
        // error instead of calling the API.
        if (credential == null) {
            result = Completable.error(
                    new IllegalArgumentException(
                            resourceManager.getString(R.string.error_resend_activation)));
            Intrinsics.checkNotNullExpressionValue(result, "error(IllegalArgumentExc\u2026rror_resend_activation)))");
            return result;
        }
        result = sdkHelper.resendActivation(
                credential,
                ProgressDialogFactory.createProgressDialogDefaults(
                        loadingManager, R.string.sign_up_activation_code_pending, false, 2, null));
        Intrinsics.checkNotNullExpressionValue(result, "sdkHelper.resendActivati\u2026activation_code_pending))");
        return result;
    }

    /**
     * pendingCredential wins over the saved request's credential. With neither set, normalize
     * receives null, and resendActivation treats a null result as having no credential.
     */
    public final String resolveCredential() {
        String credential = (this.pendingCredential != null)
                ? this.pendingCredential
                : (this.savedRequest != null) ? this.savedRequest.getCredential() : null;

        return credentialUtils.normalize(credential);
    }

    public SignUpManager(final PepperApiRepository sdkHelper,
                         AppResources resourceManager,
                         final CredentialValidator credentialUtils,
                         final TenantSettingsRepository configDataManager,
                         final DeviceIdProvider deviceIDManager,
                         final ProgressDialogFactory loadingManager,
                         final PepperStorageHelper storageHelper,
                         final SignUpValidator signUpValidationManager,
                         final PepperAutofillHelper autofillHelper) {
        // Every collaborator is required, and each null check runs before any field is assigned.
        super();
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(deviceIDManager, "deviceIDManager");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(signUpValidationManager, "signUpValidationManager");
        Intrinsics.checkNotNullParameter(autofillHelper, "autofillHelper");

        this.sdkHelper = sdkHelper;
        this.resourceManager = resourceManager;
        this.credentialUtils = credentialUtils;
        this.configDataManager = configDataManager;
        this.deviceIdManager = deviceIDManager;
        this.loadingManager = loadingManager;
        this.storageHelper = storageHelper;
        this.signUpValidator = signUpValidationManager;
        this.autofillHelper = autofillHelper;
        // Registration happens here, so it runs once per SignUpManager instance, at construction
        // time.
        this.autofillHelper.register();
    }

    /**
     * Entry point for the form. Names are trimmed and the credential normalized, then the values
     * are either merged over savedRequest or used to build a new request. The result is validated
     * lazily on subscription and, if valid, registered.
     */
    @NotNull
    public final Single<UserRegistrationResponse> signUp(final String refCode,
                                                         String firstName,
                                                         String lastName,
                                                         String enteredCredential,
                                                         String enteredPassword,
                                                         String repeatPassword,
                                                         Boolean useData,
                                                         Boolean receiveMarketing,
                                                         String dob) {
        String firstNameTrimmed = (firstName != null) ? StringsKt.trim(firstName).toString() : null;
        String lastNameTrimmed = (lastName != null) ? StringsKt.trim(lastName).toString() : null;
        String credential = credentialUtils.normalize(enteredCredential);
        // copy keeps the saved value for every null argument. For example, a saved first name
        // "Ann" with firstName null stays "Ann", while a non-null " Bob " arrives here as "Bob"
        // and replaces it.
        SignUpBodyData requestData = (savedRequest != null) ? savedRequest.copy(firstNameTrimmed,
                lastNameTrimmed,
                credential,
                enteredPassword,
                repeatPassword,
                useData,
                receiveMarketing,
                refCode,
                dob) : null;
        // Reached only without a saved request. Null strings become "" and null flags become
        // false, while refCode and dob may stay null.
        if (requestData == null) requestData = new SignUpBodyData((firstNameTrimmed != null) ? firstNameTrimmed : "",
                (lastNameTrimmed != null) ? lastNameTrimmed : "",
                (credential != null) ? credential : "",
                (enteredPassword != null) ? enteredPassword : "",
                (repeatPassword != null) ? repeatPassword : "",
                (useData != null) ? useData : false,
                (receiveMarketing != null) ? receiveMarketing : false,
                refCode,
                dob);

        // Effectively final copies so the lambdas below can capture them.
        SignUpBodyData requestCopy = requestData;
        String finalCredential = credential;

        // Nothing runs until subscription. A present Optional holds the validation error to emit,
        // and an absent one means the input passed.
        return Single.fromCallable(() -> Optional.Companion.of(
                signUpValidator.validateSignUp(requestCopy.getFirstName(),
                        requestCopy.getLastName(),
                        requestCopy.getCredential(),
                        requestCopy.getPassword(),
                        requestCopy.getRepeatPassword())))
                .doOnSuccess(result -> {
                    // The request is saved only once it passes validation and before registration
                    // runs. A later register failure therefore still leaves it for a retry and for
                    // resolveCredential.
                    if (!result.isPresent()) {
                        savedRequest = requestCopy;
                    }
                })
                .flatMap(invalid -> {
                    if (invalid.isPresent()) {
                        return Single.error(invalid.getValue());
                    }
                    return register(
                            requestCopy.getFirstName(),
                            requestCopy.getLastName(),
                            requestCopy.getCredential(),
                            requestCopy.getPassword(),
                            requestCopy.getUseData(),
                            requestCopy.getReceiveMarketing(),
                            requestCopy.getRefCode(),
                            requestCopy.getDob());
                })
                .doOnError(throwable -> {
                    // Only validator credential errors are tracked here, and only when phone
                    // credentials are allowed and the normalized credential is non-blank.
                    // Registration errors reaching this hook are ignored.
                    if (throwable instanceof SignUpError.CredentialValidationError) {
                        if ((credentialUtils.isPhoneOnly() || credentialUtils.isBothCredentials())
                                && finalCredential != null && !StringsKt.isBlank(finalCredential)) {
                            // The tracked value is StringsKt.take applied to the credential with 3, not
                            // the credential string as passed.
                            AnalyticsTracker.INSTANCE
                                    .trackRegistrationInvalidPhone(
                                            StringsKt.take(finalCredential, 3));
                        }
                    }
                });
    }

    // Bits of mask mark the arguments that were left out and fall back to null.
    public static Single<UserRegistrationResponse> signUpDefault(SignUpManager manager,
                                                                 String refCode,
                                                                 String firstName,
                                                                 String lastName,
                                                                 String credential,
                                                                 String password,
                                                                 String repeatPassword,
                                                                 Boolean useData,
                                                                 Boolean receiveMarketing,
                                                                 String dob,
                                                                 int mask,
                                                                 Object marker) {
        // Example: submitSignUp passes mask 256, which is 0x100, so only dob is forced to null and
        // the other eight values pass through.
        return manager.signUp((mask & 1) != 0 ? null : refCode,
                (mask & 2) != 0 ? null : firstName,
                (mask & 4) != 0 ? null : lastName,
                (mask & 8) != 0 ? null : credential,
                (mask & 0x10) != 0 ? null : password,
                (mask & 0x20) != 0 ? null : repeatPassword,
                (mask & 0x40) != 0 ? null : useData,
                (mask & 0x80) != 0 ? null : receiveMarketing,
                (mask & 0x100) != 0 ? null : dob);
    }

    /**
     * Non-null form entry with no birth date. dob is sent as null, so the request keeps a saved
     * request's dob through copy. Without a saved dob, register fails with DOBRequired whenever
     * the age request is enabled.
     */
    @NotNull
    public final Single<UserRegistrationResponse> submitSignUp(
            @Nullable
            final String refCode,
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String credential,
            @NotNull
            String password,
            @NotNull
            String repeatPassword,
            boolean userData,
            boolean emailMarketing) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(repeatPassword, "repeatPassword");

        return signUpDefault(this, refCode,
                firstName,
                lastName,
                credential,
                password,
                repeatPassword,
                userData,
                emailMarketing,
                null,
                256,
                null);
    }

    /**
     * Immutable form values. The five strings are non-null, refCode and dob may be null, and field
     * order here is the order writeToParcel and the creator use.
     */
    public static final class SignUpBodyData implements Parcelable {

        public final String firstName;
        public final String lastName;

        public final String credential;

        public final String password;
        public final String repeatPassword;
        public final boolean useData;
        public final boolean receiveMarketing;
        public final String refCode;
        public final String dob;

        public static final Parcelable.Creator<SignUpBodyData> CREATOR = new SignUpBodyDataCreator();

        public SignUpBodyData(@NotNull String firstName,
                              @NotNull String lastName,
                              @NotNull String credential,
                              @NotNull String password,
                              @NotNull String repeatPassword,
                              boolean useData,
                              boolean receiveMarketing,
                              String refCode,
                              String dob) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(credential, "credential");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(repeatPassword, "repeatPassword");
            this.firstName = firstName;
            this.lastName = lastName;
            this.credential = credential;
            this.password = password;
            this.repeatPassword = repeatPassword;
            this.useData = useData;
            this.receiveMarketing = receiveMarketing;
            this.refCode = refCode;
            this.dob = dob;
        }

        /**
         * Each null argument keeps this instance's value, so copy cannot reset refCode or dob to
         * null once they are set.
         */
        @NotNull
        public final SignUpManager.SignUpBodyData copy(String firstName,
                                                       String lastName,
                                                       String credential,
                                                       String password,
                                                       String repeatPassword,
                                                       Boolean useData,
                                                       Boolean receiveMarketing,
                                                       String refCode,
                                                       String dob) {
            return new SignUpManager.SignUpBodyData((firstName != null) ? firstName : this.firstName,
                    (lastName != null) ? lastName : this.lastName,
                    (credential != null) ? credential : this.credential,
                    (password != null) ? password : this.password,
                    (repeatPassword != null) ? repeatPassword : this.repeatPassword,
                    (useData != null) ? useData : this.useData,
                    (receiveMarketing != null) ? receiveMarketing : this.receiveMarketing,
                    (refCode != null) ? refCode : this.refCode,
                    (dob != null) ? dob : this.dob);
        }

        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getCredential() {
            return credential;
        }

        public final String getPassword() {
            return password;
        }

        public final String getRepeatPassword() {
            return repeatPassword;
        }

        public final boolean getUseData() {
            return useData;
        }

        public final boolean getReceiveMarketing() {
            return receiveMarketing;
        }

        public final String getRefCode() {
            return refCode;
        }

        public final String getDob() {
            return dob;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SignUpBodyData)) {
                return false;
            }
            SignUpBodyData other = (SignUpBodyData) o;
            if (!Intrinsics.areEqual(firstName, other.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(lastName, other.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(credential, other.credential)) {
                return false;
            }
            if (!Intrinsics.areEqual(password, other.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(repeatPassword, other.repeatPassword)) {
                return false;
            }
            if (useData != other.useData) {
                return false;
            }
            if (receiveMarketing != other.receiveMarketing) {
                return false;
            }
            if (!Intrinsics.areEqual(refCode, other.refCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(dob, other.dob)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields in equals order with the 31 multiplier. The two nullable fields
            // hash to 0 when null, so nulls there do not throw.
            int result = firstName.hashCode();
            result = result * 31 + lastName.hashCode();
            result = result * 31 + credential.hashCode();
            result = result * 31 + password.hashCode();
            result = result * 31 + repeatPassword.hashCode();
            result = result * 31 + (useData ? 1 : 0);
            result = result * 31 + (receiveMarketing ? 1 : 0);
            result = result * 31 + (refCode == null ? 0 : refCode.hashCode());
            result = result * 31 + (dob == null ? 0 : dob.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "SignUpBodyData(firstName=" + firstName + ", lastName=" + lastName + ", credential=" + credential
                    + ", password=" + password + ", repeatPassword=" + repeatPassword + ", useData=" + useData
                    + ", receiveMarketing=" + receiveMarketing + ", refCode=" + refCode + ", dob=" + dob + ")";
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The write order must match createFromParcel exactly. Booleans go as ints 1 or 0 and
            // are read back with readInt() != 0.
            out.writeString(firstName);
            out.writeString(lastName);
            out.writeString(credential);
            out.writeString(password);
            out.writeString(repeatPassword);
            out.writeInt((useData) ? 1 : 0);
            out.writeInt((receiveMarketing) ? 1 : 0);
            out.writeString(refCode);
            out.writeString(dob);
        }

        public static final class SignUpBodyDataCreator implements Parcelable.Creator<SignUpBodyData> {

            @Override
            public final SignUpBodyData createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in writeToParcel's order. A null from readString() in any of the first
                // five positions is rejected by the constructor's checks.
                return new SignUpBodyData(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString());
            }

            @Override
            public final SignUpBodyData[] newArray(int size) {
                return new SignUpBodyData[size];
            }
        }
    }

    /**
     * Typed failures carried as Rx errors. In this class PendingAccount and DOBRequired are
     * created here, and CredentialValidationError is matched by type in signUp.
     */
    public abstract static class SignUpError extends RuntimeException {

        public static final class PendingAccount extends SignUpError {

            /**
             * The credential that was passed to register when the server reported a pending
             * account.
             */
            public final String credential;

            public final String getCredential() {
                return this.credential;
            }

            public PendingAccount(String credential) {
                // Mask 1 drops the message, so getMessage() returns null for this error.
                super(null, 1, null);
                this.credential = (String) requireParam(credential, "credential");
            }
        }

        public static final class CredentialValidationError extends SignUpError {

            public CredentialValidationError(String message){
                // The message is required and passed through to RuntimeException.
                super((String) requireParam(message, "message"), null);
            }
        }

        public static final class FormError extends SignUpError {
            public FormError() {
                super(null, 1, null);
            }
        }

        public static final class DOBRequired extends SignUpError {
            public DOBRequired() {
                super(null, 1, null);
            }
        }

        public SignUpError(String message) {
            super(message);
        }

        // Bit 1 of mask means the message argument was left out.
        public SignUpError(String message, int i, DefaultConstructorMarker marker) {
            // With bit 1 set the message becomes null. For example, i = 1 gives null and i = 0
            // keeps the message.
            this((i & 1) != 0 ? null : message, null);
        }

        public SignUpError(String message, DefaultConstructorMarker marker) {
            this(message);
        }

        /**
         * Returns the value after the null check so it can be used inline inside a super or this
         * call, where no statement may come first.
         */
        private static String requireParam(String value, String paramName) {
            Intrinsics.checkNotNullParameter(value, paramName);
            return value;
        }

    }


}
