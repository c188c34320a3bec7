/*
 * Wraps backend calls behind one class. Most instance methods build a request body from their
 * arguments, call a Retrofit service interface obtained through createService, and compose an
 * RxTransformers transformer so callers receive a Single or Completable. A single process-wide
 * instance lives in the static field that initialise sets. The static configuration helpers (base
 * URL, auth token, URL overrides, log tag) act on that instance's ApiClient, so initialise must
 * run before them. Order-changing endpoints are composed with OperationUtils, given getOrder to
 * look up an OperationResult and often getOrderById to load the OrderV4, while the payment methods
 * assemble a list of OrderPaymentBlock values from whichever tokens the caller supplied.
 */
package app.api;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.api.ResendReceiptRequest;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.cards.AddCardRequest;
import com.dorvono.peppersdk.model.cards.AutoTopUp;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.cards.CardSetupResponse;
import com.dorvono.peppersdk.model.cards.ClientToken;
import com.dorvono.peppersdk.model.cards.PaymentClientTokenRequest;
import com.dorvono.peppersdk.model.cards.ToggleAutoTopupRequest;
import com.dorvono.peppersdk.model.causes.CausesResponse;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.checkin.CheckOutRequest;
import com.dorvono.peppersdk.model.checkin.CheckinListResponse;
import com.dorvono.peppersdk.model.checkin.CheckinRequest;
import com.dorvono.peppersdk.model.common.ItemsListResponse;
import com.dorvono.peppersdk.model.common.OperationResult;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.error.ClaimError;
import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.gift.CreateGiftRequest;
import com.dorvono.peppersdk.model.gift.CreateGiftResponse;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.locations.LocationsTagGroup;
import com.dorvono.peppersdk.model.locations.LocationsTagGroupApiModel;
import com.dorvono.peppersdk.model.menu.MenuV4;
import com.dorvono.peppersdk.model.order.ClaimItemsRequest;
import com.dorvono.peppersdk.model.order.CreateOrderOC2Request;
import com.dorvono.peppersdk.model.order.GetOrderCheckoutInfo;
import com.dorvono.peppersdk.model.order.JoinOrderRequest;
import com.dorvono.peppersdk.model.order.OpenTabRequest;
import com.dorvono.peppersdk.model.order.OrderCalculationRequest;
import com.dorvono.peppersdk.model.order.OrderPaymentBlock;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.PayForOrderRequest;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSData;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;
import com.dorvono.peppersdk.model.order.UpdateOrderRequest;
import com.dorvono.peppersdk.model.order.WorldpayDeviceDataCollectionInfo;
import com.dorvono.peppersdk.model.referal.ClaimReferalResponse;
import com.dorvono.peppersdk.model.referal.CreateReferalResponse;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectRequest;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse;
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse;
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel;
import com.dorvono.peppersdk.model.topup.TopupRequest;
import com.dorvono.peppersdk.model.topup.TopupResponse;
import com.dorvono.peppersdk.model.users.AddAvatarRequest;
import com.dorvono.peppersdk.model.users.AddCredentialRequest;
import com.dorvono.peppersdk.model.users.Credential;
import com.dorvono.peppersdk.model.users.LoginTokenRequest;
import com.dorvono.peppersdk.model.users.Tip;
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
import com.dorvono.peppersdk.model.view.Screens;
import com.dorvono.peppersdk.model.vouchers.RedeemVoucherRequest;
import com.dorvono.peppersdk.model.vouchers.VouchersResponse;
import com.dorvono.peppersdk.utils.OperationUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Response;

import app.api2.ApiClient;

import app.api3.LoyaltyApi;
import app.api3.CardApi;
import app.api3.CausesApi;
import app.api3.CheckInApi;
import app.api3.AppLayoutApi;
import app.api3.GiftApi;
import app.api3.LocationApi;
import app.api3.MenuApi;
import app.api3.OrderApi;
import app.api3.ReferalApi;
import app.api3.SettingsApi;
import app.api3.TimeSlotApi;
import app.api3.TopupApi;
import app.api3.UserApi;
import app.api3.VoucherApi;

import app.mapper.MenuMapper;

import okhttp3.Credentials;
import collection.SupplierMap;

import retrofit2.HttpException;

import app.rx.RxTransformers;

/**
 * Class which encapsulates all communication with the API.
 */
public class PepperApi {

    /**
     * The ApiClient behind this wrapper. Every service interface comes from it, and because it is
     * final, base URL, token and override changes go through its setters rather than a new client.
     */
    public final ApiClient client;

    /**
     * Create client instance.
     *
     * @param baseUrl An url for the API
     * @param cacheFolder A cache folder
     * @param cacheSize A cache size in bytes
     */
    public PepperApi(String baseUrl, File cacheFolder, long cacheSize) {
        // A PepperApi built directly is not stored in instance, so the static helpers keep using
        // whichever object initialise created.
        this.client = new ApiClient(baseUrl, cacheFolder, cacheSize);
    }

    /**
     * Sets the session token the client sends (null after logout), and it requires initialise.
     */
    public static void evictCache(String token) {
        checkInitialised();
        instance.client.setAuthToken(token);
    }

    public static void setBaseUrl(String baseUrl) {
        checkInitialised();

        // This runs after checkInitialised, so with no instance a null URL raises
        // IllegalStateException rather than this IllegalArgumentException.
        if (baseUrl == null) {
            throw new IllegalArgumentException("The url cannot be null");
        }
        instance.client.setBaseUrl(baseUrl);
    }

    /**
     * Every method here that calls a service obtains its Retrofit interface through this, so all
     * of them share the one client's configuration.
     */
    public final <T> T createService(Class<T> serviceClass) {
        return client.getService(serviceClass);
    }

    /**
     * Public and mutable. initialise sets it, and putCacheEntry, removeCacheEntry and
     * getCacheEntry read it without checkInitialised, so before initialise they throw
     * NullPointerException.
     */
    public static PepperApi instance;

    public static PepperApi getInstance() {
        checkInitialised();
        return instance;
    }

    public static String getBaseUrl() {
        checkInitialised();
        return instance.client.getBaseUrl();
    }


    /**
     * Initializes the api with a default Base URL
     *
     * @param baseUrl the API base url
     * @return the PepperApi instance
     */
    public static PepperApi initialise(String baseUrl, File cacheFolder, long cacheSize) {
        // A second initialise fails instead of replacing the instance, so a call succeeds at most
        // once unless the public field is cleared elsewhere.
        if (instance != null){
            throw new IllegalStateException("Instance already initialized");
        }
        instance = new PepperApi(baseUrl, cacheFolder, cacheSize);
        return instance;
    }


    public static void checkInitialised(){
        if(instance == null){
            throw new IllegalStateException("You must first call initialise, before trying to access the instance");
        }
    }

    /**
     * Compresses at JPEG quality 70 on a 0–100 scale, then Base64-encodes with DEFAULT flags,
     * which wrap output lines at 76 characters. A null bitmap throws NullPointerException, and
     * uploadUserAvatar turns that into an error signal because it calls this inside fromCallable.
     */
    public static String encodeBitmapToBase64(Bitmap b) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);

        String base64Image = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        return base64Image;
    }

    /**
     * Sends the encoded image in an AddAvatarRequest with token as the first argument;
     * uploadUserAvatar passes its user string in that position.
     */
    private SingleSource<User> uploadAvatar(String token, String avatar) throws Exception {
        return createService(UserApi.class).updateAvatar(token, new AddAvatarRequest(avatar));
    }

    /**
     * ignoreElement drops whatever the OperationUtils step emits, so callers learn only completion
     * or failure. getOrder is handed in as that step's operation lookup.
     */
    public Completable removeOrder(String orderId) {
        return createService(OrderApi.class)
                .removeOrderUser(orderId)
                .compose(OperationUtils.pollMapper(this::getOrder))
                .ignoreElement()
                .compose(RxTransformers.completable());
    }

    /**
     * Both ids go into a CheckinRequest body rather than separate arguments.
     */
    public Single<CheckIn> checkIn(String locationId, String menuId) {
        return createService(CheckInApi.class).checkIn(new CheckinRequest(locationId, menuId)).compose(RxTransformers.single());
    }

    /**
     * This calls enrolLoyalty with the user id and emits the returned User.
     */
    public Single<User> enrolLoyalty(String userId) {
        return createService(UserApi.class).enrolLoyalty(userId).compose(RxTransformers.single());
    }

    public Single<UserLoginResponse> loginWithCredentials(String client, String password, String grantType) {
            // Credentials.basic builds an HTTP Basic Authorization value: client "a" and password
            // "b" give "Basic " followed by the Base64 of "a:b". grantType is sent alongside it.
            return createService(UserApi.class).loginWithAuthorization(Credentials.basic(client, password), grantType).compose(RxTransformers.single());
    }

    public Single<UserLoginResponse> loginVerified(String client, String password, String grantType, String verificationCode) {
        // Same Basic header as loginWithCredentials, with the verification code carried in a
        // VerifiedLoginRequest body.
        return createService(UserApi.class).verifiedLogin(Credentials.basic(client, password), grantType, new VerifiedLoginRequest(verificationCode)).compose(RxTransformers.single());
    }

    /**
     * Errors are wrapped as a Response through RxTransformers.result rather than failing the
     * Single.
     */
    public Single<Response<UserLoginResponse>> loginWithGoogle(String tenantId, String authResponse) {
        return createService(UserApi.class).loginWithGoogleSso(tenantId, new UserLoginGoogleSSOBody(authResponse)).compose(RxTransformers.result());
    }

    public Single<com.dorvono.peppersdk.model.view.Module> getModule(String locationId, String tenantId, String appId) {
        return createService(AppLayoutApi.class).getAppModule(tenantId, locationId, appId).compose(RxTransformers.single());
    }

    public Single<Screens> getScreenByKey(String platform, String key) {
        return createService(AppLayoutApi.class).getAppLayout(key, platform).compose(RxTransformers.single());
    }

    public Single<Screens> getScreen(String platform) {
        return createService(AppLayoutApi.class).getActiveAppLayout(platform).compose(RxTransformers.single());
    }

    public Single<Card> getCard(String accessToken) {
        return createService(UserApi.class).getActiveCard(accessToken).compose(RxTransformers.single());
    }

    public Single<List<Screens>> getScreens(String platform) {
        return createService(AppLayoutApi.class).getAppLayouts(platform).compose(RxTransformers.single());
    }

    /**
     * Boolean.valueOf selects the Boolean-taking UpdateOrderRequest constructor; addTip calls the
     * same endpoint through the Integer one.
     */
    public Completable setOrderFlag(String orderId, boolean value) {
        return createService(OrderApi.class)
                .updateOrder(orderId, new UpdateOrderRequest(Boolean.valueOf(value)))
                .compose(OperationUtils.pollMapper(this::getOrder))
                .ignoreElement()
                .compose(RxTransformers.completable());
    }

    /**
     * This calls logoutUser with the user id and unique device id, and reports completion only.
     */
    public Completable logoutUser(String userId, String uniqueDeviceId) {
        return createService(UserApi.class).logoutUser(userId, uniqueDeviceId).compose(RxTransformers.completable());
    }

    /**
     * The credential is wrapped in LoginTokenRequest and deviceUuid travels as its own argument.
     * Only success or failure comes back.
     */
    public Completable sendLoginCode(String credential, String deviceUuid) {
        return createService(UserApi.class).login(deviceUuid, new LoginTokenRequest(credential)).compose(RxTransformers.completable());
    }

    public Completable resetToken(String credential, String deviceUuid) {
        return createService(UserApi.class).resetPasswordToken(deviceUuid, new UserResetTokenRequest(credential)).compose(RxTransformers.completable());
    }

    /**
     * Unlike resetToken, this emits a UserLoginResponse. The reset token, credential and new
     * password share one request body.
     */
    public Single<UserLoginResponse> resetPassword(String resetToken, String credential, String password, String deviceUuid) {
        return createService(UserApi.class).resetPassword(deviceUuid, new UserPasswordResetRequest(resetToken, credential, password)).compose(RxTransformers.single());
    }

    public Single<ClientToken> getClientToken(String customerId) {
        return createService(CardApi.class).createClientToken(new PaymentClientTokenRequest(customerId)).compose(RxTransformers.single());
    }

    public Single<CardSetupResponse> getCardSetup() {
        return createService(CardApi.class).getCardSetup().compose(RxTransformers.single());
    }

    public Single<Card> addCard(AddCardRequest request) {
        return createService(CardApi.class).addCard(request).compose(RxTransformers.single());
    }

    public Single<CreateReferalResponse> createReferral() {
        return createService(ReferalApi.class).createReferal(new Object()).compose(RxTransformers.single());
    }

    public Single<ClaimReferalResponse> claimReferral(String referral) {
        return createService(ReferalApi.class).claimReferal(referral, new Object()).compose(RxTransformers.single());
    }

    public Single<CreateStampNonceResponse> createStampNonce() {
        return createService(LoyaltyApi.class).createStampNonce().compose(RxTransformers.single());
    }

    /**
     * The request constructor takes the arguments in a different order: stampAccount, type, nonce,
     * quantity.
     */
    public Single<ApplyStampCardEffectResponse> applyStampCardEffect(String stampAccount, String nonce, int quantity, @ApplyStampCardEffectRequest.StampEffectType String type) {
        return createService(LoyaltyApi.class).applyStampCardEffect(new ApplyStampCardEffectRequest(stampAccount, type, nonce, quantity)).compose(RxTransformers.single());
    }

    public Single<UserRegistrationResponse> registerUser(String email,
                                                      String password,
                                                      List<Credential> credentials,
                                                      boolean marketingOptIn,
                                                      boolean termsAccepted,
                                                      String firstName,
                                                      String secondName) {

        return createService(UserApi.class).registerUser(new UserRegistrationRequest(
                email,
                password,
                credentials,
                marketingOptIn,
                termsAccepted,
                firstName,
                secondName
        )).compose(RxTransformers.single());

	}

	public Single<UserActivateResponse> activateUser(String user, String code) {
		return createService(UserApi.class).activateUser(new UserActivateRequest(user, code)).compose(RxTransformers.single());
	}

	public Completable resendReceipt(String orderId, String email) {
		return createService(LoyaltyApi.class)
				.resendReceipt(new ResendReceiptRequest(orderId, email))
				.compose(RxTransformers.completable());
	}

	public Completable deleteUser(String userId, Boolean deleteLoyaltyAccount, Boolean deletePosAccount) {
		return createService(UserApi.class).deleteUser(userId, deleteLoyaltyAccount, deletePosAccount)
		   .compose(RxTransformers.completable());
	}

	public Single<PagedItemsListResponse<Action>> getActions(String accessToken, List<Action.ActionType> includeTypes, boolean groupActions, String continuationToken, int limit) {
		// A null includeTypes sends a null value. Otherwise each type's toString is joined with
		// commas, so two types X and Y become the single string "X,Y".
		String types = includeTypes != null ? TextUtils.join(",", includeTypes) : null;
		return createService(UserApi.class)
                .getUserActions(accessToken, types, groupActions, continuationToken, Math.min(100, limit))
				.compose(RxTransformers.single());
	}

	public Single<Map<String, String>> getScreenStrings(String locale) {
		return createService(AppLayoutApi.class).getLocalization(locale).compose(RxTransformers.single());
	}

    public Completable resendActivation(String email) {
        return createService(UserApi.class).resendActivation(new UserResendActivationRequest(email)).compose(RxTransformers.completable());
    }

    public Completable toggleAutoTopup(String accessToken, boolean enabled, int threshold, int recharge) {
        // threshold and recharge go into an AutoTopUp together with the enabled flag, and that is
        // wrapped in ToggleAutoTopupRequest.
        return createService(CardApi.class).updateCardAutoTopup(accessToken, new ToggleAutoTopupRequest(new AutoTopUp(enabled, threshold, recharge))).compose(RxTransformers.completable());
    }

    public Completable verifyAdditional(String sub, String code) {
        return createService(UserApi.class).verifyCredential(sub, new VerifyAdditionalRequestBody(code)).compose(RxTransformers.completable());
    }

    public Completable deleteCard(String id) {
        return createService(CardApi.class).deleteCard(id).compose(RxTransformers.completable());
    }

    public Single<TopupResponse> topUp(int amount, String card) {
        return createService(TopupApi.class).createTopup(new TopupRequest(amount, card)).compose(RxTransformers.single());
    }

	public Single<User> getUser(String token) {
		return createService(UserApi.class).getUser(token).compose(RxTransformers.single());
	}

    public Single<CheckinListResponse> getCheckins(String accessToken) {
        return createService(UserApi.class).getUserCheckins(accessToken).compose(RxTransformers.single());
    }

    public Single<CausesResponse> getCausesDefault() {
        // Passes null for both filters straight to getCauses.
        return getCauses(null, null);
    }

	public Single<CausesResponse> getCauses(String arg1, String arg2) {
		return createService(CausesApi.class).getCauses(arg1, arg2).compose(RxTransformers.single());
	}

    /**
     * Fetches an OperationResult by operation id, not an OrderV4. The order-changing methods hand
     * it to OperationUtils, mostly alongside getOrderById.
     */
    public Single<OperationResult> getOrder(String operationId) {
        return createService(OrderApi.class).getOperation(operationId).compose(RxTransformers.single());
    }

	public Single<Location> getLocation(String locationId) {
		return createService(LocationApi.class).getLocation(locationId).compose(RxTransformers.single());
	}

	public Single<PagedItemsListResponse<Location>> searchLocations(Map<String, String> parameters) {
		return createService(LocationApi.class).getLocations(parameters).compose(RxTransformers.single());
	}

	public Single<List<LocationsTagGroup>> getLocationTagGroups() {
		return createService(LocationApi.class)
				.getLocationTagGroups()
				.map(PepperApi::toTagGroups)
				.compose(RxTransformers.single());
	}

	public static List<LocationsTagGroup> toTagGroups(ItemsListResponse<LocationsTagGroupApiModel> response) throws Exception {
		// A null items list throws NullPointerException here, which fails the Single through map.
		List<LocationsTagGroupApiModel> items = response.getItems();
		// Presized to the item count; output groups keep the response order.
		List<LocationsTagGroup> tagGroups = new ArrayList<>(items.size());
		for (LocationsTagGroupApiModel item : items) {
			// Each group's tags are copied from its map's values into a new list, so their order
			// follows the map's iteration and the keys are dropped.
			tagGroups.add(new LocationsTagGroup(
					item.getId(),
					item.getName(),
					item.isMatchAll(),
					item.getSort(),
					new ArrayList<>(item.getTags().values())
			));
		}
		return tagGroups;
	}

	public Single<LoyaltyBalanceResponse> getLoyaltyBalance(String accessToken) {
		return createService(LoyaltyApi.class).getLoyaltyBalance(accessToken).compose(RxTransformers.single());
	}

    public Single<List<Location>> getFavouriteLocations() {
        // Uses the no-cache location query with favourites set to "true", and unwraps the page to
        // its item list, discarding any paging data.
        Map<String, String> params = new HashMap<>();
        params.put("favourites", "true");
        return createService(LocationApi.class).getLocationsNoCache(params).map(PagedItemsListResponse::getItems).compose(RxTransformers.single());
    }

	public Single<MenuV4> getMenu(String menuId, String locationId, OrderScenario scenario, String deviceLocale, String tenantId) {
		// scenario.getApiName() runs when this method is called, so a null scenario throws
		// NullPointerException immediately rather than as an error signal. MenuMapper is applied
		// after RxTransformers.single.
		return createService(MenuApi.class)
				.getMenu(menuId, locationId, scenario.getApiName(), deviceLocale, tenantId)
				.compose(RxTransformers.single())
				.compose(new MenuMapper());
	}

	public Single<WorldpayDeviceDataCollectionInfo> getWorldpayDeviceData() {
		return createService(OrderApi.class).getWorldpayDeviceData().compose(RxTransformers.single());
	}

    public Single<List<TimeSlotModel>> getTimeSlots(String scenarioId, String locationId, String date) {
        // Unwraps the items list; the date string is passed on exactly as given.
        return createService(TimeSlotApi.class).getTimeSlots(scenarioId, locationId, date).map(ItemsListResponse::getItems).compose(RxTransformers.single());
    }

    public Single<TenantSettings> getTenantSettings(String tenantId) {
        return createService(SettingsApi.class).getCommonSettings(tenantId).compose(RxTransformers.single());
    }

    public Single<TenantSettings> getTenantSettingsByKey(String key, String tenantId) {
	    return createService(SettingsApi.class).getLocationSettings(key, tenantId).compose(RxTransformers.single());
    }

    public Single<OrderV4> addTip(String orderId, int totalTip) {
        // The tip total goes through the Integer-taking UpdateOrderRequest constructor. Unlike
        // setOrderFlag, the OperationUtils step is also given getOrderById, so this emits an
        // OrderV4.
        return createService(OrderApi.class)
                .updateOrder(orderId, new UpdateOrderRequest(Integer.valueOf(totalTip)))
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    public Single<OrderV4> getOrderById(String orderId) {
        return createService(OrderApi.class)
                .getOrder(orderId)
                .compose(RxTransformers.single());
    }

    public Single<OrderV4> getOrderCheckoutInfo(String orderId, List<OrderV4Adjustment> coupons, Integer tipAmount, List<Long> weeIds, List<OrderPaymentBlock> payToTables) {
        // Coupons, tip, ids and pay-to-table blocks are packed into a GetOrderCheckoutInfo body.
        // The result is emitted directly, with no OperationUtils step.
        return createService(OrderApi.class)
                .checkoutOrder(orderId, new GetOrderCheckoutInfo(coupons, tipAmount, weeIds, payToTables))
                .compose(RxTransformers.single());
    }

    public Single<List<OrderV4>> getOrders(Boolean force, OrderScenario[] scenarios, String from, Integer seats) {
        // A null scenarios array sends null. Otherwise the scenarios are joined with commas using
        // their toString values.
        return createService(OrderApi.class)
                .getOpenOrders(force, scenarios == null ? null : TextUtils.join(",", scenarios), from, seats)
                .map(ItemsListResponse::getItems)
                .compose(RxTransformers.single());
    }

    public Completable checkOut(String userId) {
        // Sends an empty CheckOutRequest body with the user id.
        return createService(CheckInApi.class).checkOut(userId, new CheckOutRequest()).compose(RxTransformers.completable());
    }

    public Single<User> updateDefaultTip(Tip value, String userId) {
        return createService(UserApi.class).updateDefaultTip(userId, new UpdateUserDefaultTipRequest(value)).compose(RxTransformers.single());
    }

    public Single<User> updateUserDetails(UpdateUserDetailsRequest value, String userId) {
        return createService(UserApi.class).updateUserDetails(userId, value).compose(RxTransformers.single());
    }

    public Single<User> updateUserDetailsByToken(String token, String userId) {
        // The token becomes the whole update body through
        // UpdateUserDetailsRequest.createGCMRequest, on the same endpoint as updateUserDetails.
        return createService(UserApi.class).updateUserDetails(userId, UpdateUserDetailsRequest.createGCMRequest(token)).compose(RxTransformers.single());
    }

    public Single<UserCredential> addPhoneCredential(String phoneNumber, boolean makeDefault) {
        return createService(UserApi.class).addCredential(AddCredentialRequest.createAddPhone(phoneNumber, makeDefault)).compose(RxTransformers.single());
    }

    public Single<UserCredential> addEmailCredential(String email, boolean makeDefault) {
        return createService(UserApi.class).addCredential(AddCredentialRequest.createAddEmail(email, makeDefault)).compose(RxTransformers.single());
    }

    public Single<List<Award>> getAwards(String token) {
        return createService(UserApi.class)
                .getAwards(token)
                .map(ItemsListResponse::getItems)
                .compose(RxTransformers.single());
    }

    public Single<VouchersResponse> redeemVoucher(String sub, String code) {
        return createService(VoucherApi.class).redeemVoucher(new RedeemVoucherRequest(code)).compose(RxTransformers.single());
    }

    public Single<CreateGiftResponse> createGift(String email, String message, int value) {
        return createService(GiftApi.class).createGift(new CreateGiftRequest(email, message, value)).compose(RxTransformers.single());
    }

    /**
     * Creates an order in one request. It picks a single primary payment block, appends any
     * pay-to-table blocks, and sends them with the requestId provider; tip, note, phone number,
     * attendee and gcmToken pass through unchanged.
     */
    public Single<OrderV4> createOrderOc2(
            OrderScenario scenario,
            String locationId,
            List<OrderV4Item> items,
            List<OrderV4Adjustment> orderAdjustments,
            double amount,
            String note,
            String paymentToken,
            Map<String, Object> googlePay,
            String gcmToken,
            SupplierMap requestId,
            Long tip,
            String phoneNumber,
            String attendee,
            String card,
            ThreeDSClientAuth threeDSClientAuth,
            ThreeDSPreparatoryData threeDSPreparatoryData,
            List<OrderPaymentBlock> payToTables
    )
    {
        // 3DS data is built when the client auth is either checked ThreeDSClientAuth subtype or
        // preparatory data is present. Any other auth value with no preparatory data leaves
        // threeDS null.
        ThreeDSData threeDS = (threeDSClientAuth instanceof ThreeDSClientAuth.WorldpayThreeDSClientAuth
                || threeDSClientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                || threeDSPreparatoryData != null)
                ? new ThreeDSData(threeDSClientAuth, threeDSPreparatoryData)
                : null;
        // Only the StripeThreeDSClientAuth subtype supplies a payment intent id, and only the card
        // fallback below uses it.
        String paymentIntentId = threeDSClientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                ? ((ThreeDSClientAuth.StripeThreeDSClientAuth) threeDSClientAuth).getPaymentIntentId()
                : null;

        OrderPaymentBlock paymentBlock;

        // A saved card id wins, then paymentToken, then a non-empty googlePay map. For example, if
        // card "c1" and paymentToken "t" are both set, the card block is built and the token is
        // ignored.
        if (!TextUtils.isEmpty(paymentToken) || (googlePay != null && !googlePay.isEmpty()) || !TextUtils.isEmpty(card)) {
            if (!TextUtils.isEmpty(card)) {
                // The card branch carries no 3DS data.
                paymentBlock = OrderPaymentBlock.createPBBPayment(amount, card);
            } else if (!TextUtils.isEmpty(paymentToken)) {
                paymentBlock = OrderPaymentBlock.createGPayPayment(amount, paymentToken, threeDS);
            } else if (googlePay != null && !googlePay.isEmpty()) {
                // The googlePay map is sent with null 3DS data even when threeDS was built.
                paymentBlock = OrderPaymentBlock.createGPayPayment(amount, googlePay, null);
            } else {
                return Single.error(new IllegalArgumentException("No payment data provided"));
            }
        } else {
            // With no token, map or card, this block carries paymentIntentId and threeDS, and both
            // may be null.
            paymentBlock = OrderPaymentBlock.createCardPayment(amount, paymentIntentId, threeDS);
        }

        // The primary block always comes first. Pay-to-table blocks follow in their given order,
        // and a null list adds nothing.
        List<OrderPaymentBlock> paymentBlocks = new ArrayList<>();
        paymentBlocks.add(paymentBlock);

        if (payToTables != null) paymentBlocks.addAll(payToTables);

        // The request is composed with OperationUtils.pollAndMap, given getOrder for the operation
        // lookup and getOrderById to load the resulting OrderV4.
        return createService(OrderApi.class)
                .createOrder(requestId, new CreateOrderOC2Request(
                        scenario,
                        locationId,
                        items,
                        orderAdjustments,
                        paymentBlocks,
                        note,
                        gcmToken,
                        tip,
                        phoneNumber,
                        attendee
                ))
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }


    public Single<OrderV4> calculateOrder(String scenario,
                                       String locationId,
                                       List<OrderV4Item> items,
                                       Long aLong,
                                       List<OrderV4Adjustment> coupons,
                                       String gcmToken,
                                       List<OrderPaymentBlock> payToTables,
                                       OrderScenario orderScenario) {

        // orderScenario and aLong go into the request body, while the scenario string and
        // locationId are separate arguments to calculateBasket. The result is emitted directly.
        OrderCalculationRequest calculationRequest = new OrderCalculationRequest(orderScenario, items, coupons, aLong, gcmToken, payToTables);

        return createService(OrderApi.class)
                .calculateBasket(scenario, locationId, calculationRequest)
                .compose(RxTransformers.single());

    }

    public Single<OrderV4> addItems(String orderId, List<OrderV4Item> items, SupplierMap requestIdProvider) {
        // The caller's SupplierMap goes to addOrderItems with the item list, and the
        // OperationUtils step turns the operation into an OrderV4.
        return createService(OrderApi.class)
                .addOrderItems(orderId, requestIdProvider, items)
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    /**
     * Pays for part or all of an existing order. It builds a primary payment block from the
     * supplied token, map or card fallback, tagged with item ids and groupMealId, then adds
     * pay-to-table blocks and tips.
     */
    public Single<OrderV4> payForOrder(String locationId, List<String> orderItemId, Integer groupMealId, double amount, List<OrderV4Adjustment> tips, List<OrderPaymentBlock> payToTables, SupplierMap gcmToken, String paymentToken, Map<String, Object> googlePayToken, String payByBankToken, ThreeDSClientAuth threeDSClientAuth, ThreeDSPreparatoryData threeDSPreparatoryData) {
        // Item ids arrive as strings and are parsed now: ["12","7"] becomes [12, 7]. A non-numeric
        // id throws NumberFormatException from this call itself, before any Single exists, and a
        // null list stays null.
        List<Integer> mappedIds = null;
        if (orderItemId != null) {
            mappedIds = new ArrayList<>(orderItemId.size());
            for (String s : orderItemId) {
                mappedIds.add(Integer.parseInt(s));
            }
        }

        // The conditional operator binds more loosely than ||, so this matches createOrderOc2: 3DS
        // data exists for either checked auth subtype or for any preparatory data.
        ThreeDSData threeDS = threeDSClientAuth instanceof ThreeDSClientAuth.WorldpayThreeDSClientAuth
                || threeDSClientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                || threeDSPreparatoryData != null
                ? new ThreeDSData(threeDSClientAuth, threeDSPreparatoryData)
                : null;

        String paymentIntentId = threeDSClientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                ? ((ThreeDSClientAuth.StripeThreeDSClientAuth) threeDSClientAuth).getPaymentIntentId()
                : null;

        OrderPaymentBlock paymentBlock;
        // The priority differs from createOrderOc2: paymentToken first, then the googlePayToken
        // map, then payByBankToken. With none of them, the card fallback uses the intent id and
        // threeDS, and every block carries mappedIds and groupMealId.
        if (!TextUtils.isEmpty(paymentToken) || (googlePayToken != null && !googlePayToken.isEmpty()) || !TextUtils.isEmpty(payByBankToken)) {
            if (!TextUtils.isEmpty(paymentToken)) {
                paymentBlock = OrderPaymentBlock.createGPayPayment(amount, mappedIds, groupMealId, paymentToken, threeDS);
            } else if (googlePayToken != null && !googlePayToken.isEmpty()) {
                paymentBlock = OrderPaymentBlock.createGPayPayment(amount, mappedIds, groupMealId, googlePayToken, null);
            } else if (!TextUtils.isEmpty(payByBankToken)) {
                paymentBlock = OrderPaymentBlock.createPBBPayment(amount, mappedIds, groupMealId, payByBankToken);
            } else {
                return Single.error(new IllegalArgumentException("No payment data provided"));
            }
        } else {
            paymentBlock = OrderPaymentBlock.createCardPayment(amount, mappedIds, groupMealId, paymentIntentId, threeDS);
        }

        List<OrderPaymentBlock> paymentBlocks = new ArrayList<>();
        paymentBlocks.add(paymentBlock);

        // Pay-to-table blocks follow the primary block in their given order. A null or empty list
        // leaves only the primary block.
        if (payToTables != null) {
            if (!payToTables.isEmpty()) {
                paymentBlocks.addAll(payToTables);
            }
        }

        // Tips travel in the body next to the payment blocks instead of inside any block.
        PayForOrderRequest body = new PayForOrderRequest(
                paymentBlocks,
                tips
        );

        // gcmToken is the SupplierMap, and it goes in the same leading position where
        // createOrder takes requestId.
        return createService(OrderApi.class)
                .payForOrder(gcmToken, locationId, body)
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    public Single<OrderV4> joinTable(String orderId, String tableId, String eventId, boolean isSelfSeated, SupplierMap requestIdProvider) {
        // The caller's SupplierMap goes to joinOrder; dranoLio builds its own instead.
        JoinOrderRequest joinOrderRequest = JoinOrderRequest.createJointTableRequest(tableId, orderId, isSelfSeated, eventId);
        return createService(OrderApi.class)
                .joinOrder(requestIdProvider, joinOrderRequest)
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    public Single<OrderV4> dranoLio(String tabId, String locationId) {
        JoinOrderRequest joinOrderRequest = JoinOrderRequest.createDranoLioRequest(locationId, tabId);
        // A new SupplierMap over newRequestId is created on every call, so each invocation gets
        // its own provider.
        return createService(OrderApi.class)
                .joinOrder(new SupplierMap(PepperApi::newRequestId), joinOrderRequest)
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    public Single<OrderV4> claimItems(String orderId, List<Integer> orderItemIds) {
        // A null id list sends a null body. The error mapping runs before RxTransformers.single,
        // so a 409 has already become a ClaimError when that transformer sees it.
        return createService(OrderApi.class)
                .claimOrderItems(orderId, orderItemIds != null ? new ClaimItemsRequest(orderItemIds) : null)
                .onErrorResumeNext(PepperApi::toClaimError)
                .compose(RxTransformers.single());
    }

    // A 409 response carries the current order in its body; it is wrapped into a ClaimError.
    public static SingleSource<OrderV4> toClaimError(Throwable t) throws Exception {
        // Only HTTP 409 is handled specially; every other failure is re-emitted unchanged.
        if (t instanceof HttpException && ((HttpException) t).code() == 409) {
            try {
                // The error body is parsed as an OrderV4 with the shared Gson and wrapped with the
                // status code and message, giving ClaimError(409, message, order).
                OrderV4 order = ApiClient.getGson().fromJson(((HttpException) t).response().errorBody().string(), OrderV4.class);
                return Single.error(new ClaimError(((HttpException) t).code(), ((HttpException) t).message(), order));
            } catch (Exception e) {
                // If reading or parsing the body fails, the original HttpException is emitted, so
                // a 409 can reach callers as either type.
                return Single.error(t);
            }
        }
        return Single.error(t);
    }

    public Single<OrderV4> openTab(String tabId, String locationId) {
        return createService(OrderApi.class)
                .openTab(new OpenTabRequest(tabId, locationId))
                .compose(OperationUtils.pollAndMap(this::getOrder, this::getOrderById))
                .compose(RxTransformers.single());
    }

    public Single<User> uploadUserAvatar(Bitmap image, String user) {
        // fromCallable defers encoding until subscription and routes its exception into the
        // Single. The user string is then passed to uploadAvatar as its token.
        return Single.fromCallable(() -> PepperApi.encodeBitmapToBase64(image))
                .flatMap(encoded -> uploadAvatar(user, encoded))
                .compose(RxTransformers.single());
    }

	public static void putCacheEntry(ApiClient.ServiceType service, String value) {
		// Stores a URL override for one service type on the client.
		instance.client.setUrlOverride(service, value);
    }

    /**
     * This sets the client's log tag (the User-Agent it sends). Like putCacheEntry, it requires
     * initialise and otherwise throws NullPointerException.
     */
    public static void removeCacheEntry(String tag) {
        instance.client.setLogTag(tag);
    }

    public static String getCacheEntry(ApiClient.ServiceType service) {
        // Returns the override that putCacheEntry stored for that service type. Like it, this
        // reads instance directly, so before initialise it throws NullPointerException.
        return instance.client.getUrlOverride(service);
    }

    public static String newRequestId() {
        // A random version 4 UUID in its 36-character string form. dranoLio uses it as the
        // supplier for its request-id provider.
        return UUID.randomUUID().toString();
    }
}
