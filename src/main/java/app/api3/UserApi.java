/*
 * Retrofit endpoints for a user account: registration and activation, password reset, several
 * login forms, profile reads and updates, actions, check-ins, awards, the active card,
 * credentials, loyalty enrolment, logout and deletion. Several paths are shared by methods that
 * differ only in request body or result type, such as users/activate, users/reset, users/login and
 * PUT users/{id}. The device id travels in a static-id header, which Retrofit omits when null.
 * Single methods fail on non-2xx statuses, and Completable methods ignore any body.
 */
package app.api3;

import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.checkin.CheckinListResponse;
import com.dorvono.peppersdk.model.common.ItemsListResponse;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.users.AddAvatarRequest;
import com.dorvono.peppersdk.model.users.AddCredentialRequest;
import com.dorvono.peppersdk.model.users.LoginTokenRequest;
import com.dorvono.peppersdk.model.users.UpdateUserDefaultTipRequest;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.users.UserActivateRequest;
import com.dorvono.peppersdk.model.users.UserActivateResponse;
import com.dorvono.peppersdk.model.users.UserCredential;
import com.dorvono.peppersdk.model.users.UserLoginGoogleSSOBody;
import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.dorvono.peppersdk.model.users.UserPasswordResetRequest;
import com.dorvono.peppersdk.model.users.UserRegistrationRequest;
import com.dorvono.peppersdk.model.users.UserRegistrationResponse;
import com.dorvono.peppersdk.model.users.UserResendActivationRequest;
import com.dorvono.peppersdk.model.users.UserResetTokenRequest;
import com.dorvono.peppersdk.model.users.VerifiedLoginRequest;
import com.dorvono.peppersdk.model.users.VerifyAdditionalRequestBody;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @POST("users")
    Single<UserRegistrationResponse> registerUser(@Body UserRegistrationRequest request);

    @POST("users/activate")
    Single<UserActivateResponse> activateUser(@Body UserActivateRequest request);

    /**
     * Same endpoint as activateUser. As a Completable it reports only the success or failure of
     * the resend.
     */
    @POST("users/activate")
    Completable resendActivation(@Body UserResendActivationRequest body);

    /**
     * Shares users/reset with resetPassword. This one yields no body, while resetPassword parses a
     * login response.
     */
    @POST("users/reset")
    Completable resetPasswordToken(@Header("x-pepper-static-id") String deviceUuid, @Body UserResetTokenRequest request);

    @POST("users/reset")
    Single<UserLoginResponse> resetPassword(@Header("x-pepper-static-id") String deviceUuid, @Body UserPasswordResetRequest request);

    /**
     * The include list stays in the URL as a fixed query. no-cache with max-age=0 makes a cache
     * revalidate rather than reuse a stored user.
     */
    @GET("users/{id}?include=checkin,favouriteLocations,credentials,extended")
    @Headers("Cache-Control: no-cache, max-age=0")
    Single<User> getUser(@Path("id") String id);

    /**
     * The Authorization header value is sent exactly as given, so the caller builds the full
     * scheme and credential string.
     */
    @Headers("Cache-Control: no-cache")
    @POST("users/login")
    Single<UserLoginResponse> loginWithAuthorization(@Header("Authorization") String auth, @Header("x-pepper-static-id") String deviceUuid);

    @POST("users/login")
    Single<UserLoginResponse> verifiedLogin(@Header("Authorization") String auth, @Header("x-pepper-static-id") String deviceUuid, @Body VerifiedLoginRequest request);

    /**
     * Wrapping the result in Response delivers non-2xx statuses as a normal emission with code and
     * headers, not as an error. Callers must check isSuccessful before reading the body.
     */
    @Headers("Cache-Control: no-cache")
    @POST("users/google/sso")
    Single<Response<UserLoginResponse>> loginWithGoogleSso(@Header("x-pepper-static-id") String deviceUuid, @Body UserLoginGoogleSSOBody loginBody);

    /**
     * Third method on users/login. It sends a token request body and discards the response body.
     */
    @POST("users/login")
    Completable login(@Header("x-pepper-static-id") String deviceUuid, @Body LoginTokenRequest loginTokenRequest);

    /**
     * summary and limit are primitives, so they are always sent, for example
     * summary=false&limit=20. typeNotIn and startKey are dropped when null, so a first request can
     * pass null for startKey.
     */
    @GET("users/{id}/actions")
    @Headers("x-api-version: 9")
    Single<PagedItemsListResponse<Action>> getUserActions(
        @Path("id") String userId,
        @Query("type.nin") String typeNotIn,
        @Query("summary") boolean summary,
        @Query("startKey") String startKey,
        @Query("limit") int limit
    );

    /**
     * The device id goes as a query parameter and is left out when null.
     */
    @GET("users/{id}/logout")
    @Headers("Cache-Control: no-cache")
    Completable logoutUser(@Path("id") String userId, @Query("uniqueDeviceIdAndroid") String uniqueId);

    @POST("users/{id}/loyalty")
    Single<User> enrolLoyalty(@Path("id") String userId);

    /**
     * Both flags are boxed Booleans. Null leaves a flag out of the query, while true or false is
     * sent explicitly.
     */
    @DELETE("users/{id}")
    @Headers("Cache-Control: no-cache")
    Completable deleteUser(@Path("id") String userId, @Query("deleteLoyaltyAccount") Boolean deleteLoyaltyAccount, @Query("deletePosAccount") Boolean deletePosAccount);

    @POST("credentials/{id}/verification")
    Completable verifyCredential(@Path("id") String userCredentialId, @Body VerifyAdditionalRequestBody api3VerifyAdditionalRequestBody);

    /**
     * HTTP header names are case-insensitive, so this lowercase Cache-control with max-age=0 still
     * asks a cache to revalidate.
     */
    @GET("awards")
    @Headers("Cache-control: max-age=0")
    Single<ItemsListResponse<Award>> getAwards(@Query("locationId") String locationId);

    @GET("users/{id}/checkins")
    @Headers("Cache-Control: no-cache")
    Single<CheckinListResponse> getUserCheckins(@Path("id") String userId);

    @GET("users/{id}/activeCard")
    @Headers("Cache-control: max-age=0")
    Single<Card> getActiveCard(@Path("id") String id);

    @POST("credentials")
    Single<UserCredential> addCredential(@Body AddCredentialRequest addCredentialRequest);

    /**
     * Updates user profile.
     *
     * @param id           user id
     * @param userPostBody user profile body
     * @return the updated user
     */
    @PUT("users/{id}")
    Single<User> updateUserDetails(@Path("id") String id, @Body UpdateUserDetailsRequest userPostBody);

    /**
     * updateUserDetails, updateAvatar and updateDefaultTip all PUT users/{id}. Each sends only its
     * own request type and parses the returned User.
     */
    @PUT("users/{id}")
    Single<User> updateAvatar(@Path("id") String userId, @Body AddAvatarRequest addAvatarRequest);

    @PUT("users/{id}")
    Single<User> updateDefaultTip(@Path("id") String userId, @Body UpdateUserDefaultTipRequest request);
}
