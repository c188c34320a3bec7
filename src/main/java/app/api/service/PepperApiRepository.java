/*
 * Wraps PepperApi calls in Rx chains that add retry and progress-dialog transformers, and mirrors
 * successful results into PepperStorageHelper while announcing them on the EventBus. Login and
 * activation paths converge on onLoginSuccess, which stores token, user id and user before posting
 * a SyncEvent. User changes pass through updateUser, check-ins through handleCheckIn, and the
 * stored tab through setCurrentOrder, so each stored value is paired with its event. These session
 * and event side effects sit in doOnSuccess/doOnComplete steps, so they run only when the returned
 * Single or Completable is subscribed and succeeds, and before the value reaches the subscriber.
 * Order calls mostly use BillSplitter.canUserPay to decide whether a returned order becomes the
 * stored tab.
 */
package app.api.service;

import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.cards.AddCardRequest;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.cards.CardSetupResponse;
import com.dorvono.peppersdk.model.cards.ClientToken;
import com.dorvono.peppersdk.model.causes.CausesResponse;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.checkin.CheckinListResponse;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.gift.CreateGiftResponse;
import com.dorvono.peppersdk.model.locations.LocationsTagGroup;
import com.dorvono.peppersdk.model.menu.MenuV4;
import com.dorvono.peppersdk.model.order.OrderPaymentBlock;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;
import com.dorvono.peppersdk.model.order.WorldpayDeviceDataCollectionInfo;
import com.dorvono.peppersdk.model.referal.ClaimReferalResponse;
import com.dorvono.peppersdk.model.referal.CreateReferalResponse;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse;
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse;
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel;
import com.dorvono.peppersdk.model.topup.TopupResponse;
import com.dorvono.peppersdk.model.users.Credential;
import com.dorvono.peppersdk.model.users.Tip;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.users.UserActivateResponse;
import com.dorvono.peppersdk.model.users.UserCredential;
import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.dorvono.peppersdk.model.users.UserRegistrationResponse;
import com.dorvono.peppersdk.model.view.ItemType;
import com.dorvono.peppersdk.model.view.Screens;
import com.dorvono.peppersdk.model.vouchers.VouchersResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.api.PepperApi;

import app.core.PerformanceTracer;

import app.core.optional.Optional;

import app.dialogs.InfoDialog;

import app.menu.product.UuidMap;

import app.util2.BillSplitter;
import app.util2.DateFormatter;
import app.util2.ErrorHandler;
import app.util2.LocationHelper;
import app.util2.MainThreadUtils;
import app.util2.NonceRetryHelper;

import events.Events;

import eventbus.EventBus;

import retrofit2.Response;

import query.LocationQuery;

public class PepperApiRepository {

	public final PepperApi api;
	/**
	 * Local store that the repository reads the user id, current user, check-in and tab from, and
	 * writes results back into; user-scoped calls take whatever user id it holds when the method
	 * is called, which onLoginSuccess sets.
	 */
	public final PepperStorageHelper session;
	public final EventBus eventBus;
	/**
	 * Used here only as a source of Rx transformers: retrySingle, retryCompletable,
	 * createSingleRetry and the showDialog variants composed onto requests.
	 */
	public final ErrorHandler rxTransformers;

	public PepperApiRepository(PepperStorageHelper session, PepperApi api, EventBus eventBus, ErrorHandler rxTransformers) {

		this.session = session;
		this.api = api;
		this.eventBus = eventBus;
		this.rxTransformers = rxTransformers;
	}

	/**
	 * User
	 *
	 */

	public Single<User> getUserDetails(String referringCode, InfoDialog dialog) {
		// The user id is read from the session when this method is called, not when the Single is
		// subscribed; the response is returned without being stored, unlike updateUserDetails.
		return api.updateUserDetailsByToken(referringCode, session.getUserId())
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * After the update succeeds, the chain switches to refreshUser(null), so the emitted User is
	 * the freshly fetched one rather than the update response; refreshUser already saves it, and
	 * updateUser then saves it again and posts a second UserEvent. Because the retry transformer
	 * wraps the flatMap, a resubscription repeats both the update and the refresh.
	 */
	public Single<User> updateUserDetails(UpdateUserDetailsRequest request, InfoDialog dialog) {
		return api.updateUserDetails(request, session.getUserId())
            .flatMap(this::refreshUserAfterDetails)
			.doOnSuccess(this::updateUser)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * On success only a flag on the stored user changes; the User returned by the upload is not
	 * saved. The dialog transformer is applied before retry here, the reverse of
	 * updateUserDetails.
	 */
	public Single<User> uploadProfilePhoto(Bitmap bitmap, InfoDialog dialog) {
		return api.uploadUserAvatar(bitmap, session.getUserId())
			.doOnSuccess(this::updateProfilePhoto)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Sets hasProfilePhoto on the session copy and persists it through updateUser; with no stored
	 * user, nothing is written or posted.
	 */
	private void updateProfilePhoto(User user) throws Exception {
		User mUser = session.getUser();
		if(mUser != null) {
			mUser.setHasProfilePhoto(true);
			updateUser(mUser);
		}
	}

	/**
	 * The four doOnSuccess steps run in order on the fetched user: save it and post a UserEvent,
	 * reconcile the check-in through handleCheckIn, store the payment card, then post the balance
	 * as a ValueEvent. Internal callers pass a null dialog.
	 */
	public Single<User> refreshUser(InfoDialog dialog) {
        return api.getUser(session.getUserId())
            .doOnSuccess(this::updateUser)
            .doOnSuccess(this::updateCheckIn)
            .doOnSuccess(this::updateUserCard)
            .doOnSuccess(this::postBalance)
            .compose(rxTransformers.showDialogSingle(dialog))
            .compose(rxTransformers.retrySingle());
    }

	/**
	 * The tip written locally is the one that was sent, not a value read from the response.
	 */
	public Single<User> updateTip(Tip percentage, InfoDialog dialog) {
		return api.updateDefaultTip(percentage, session.getUserId())
			.doOnSuccess(response -> updateDefaultTip(percentage, response))
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * The stored user gets the requested Tip and is re-saved; when no user is stored, nothing
	 * happens.
	 */
	private void updateDefaultTip(Tip percentage, User response) throws Exception {
		User mUser = session.getUser();
		if(mUser != null) {
			mUser.setDefaultTip(percentage);
			updateUser(mUser);
		}
	}

	/**
	 * Activation is handled as a login: onActivated stores token, user id and user through
	 * onLoginSuccess, and only then is a RetryEvent posted.
	 */
	public Single<UserActivateResponse> activateUser(String id, String code, InfoDialog dialog) {
		return api.activateUser(id, code)
			.doOnSuccess(this::onActivated)
			.doOnSuccess(this::postActivationResent)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	public Single<PagedItemsListResponse<Action>> getUserActions(String cursor, int limit, InfoDialog dialog) {
		// Raw list of the seven action types sent as the filter; a type left out of this list is
		// not requested.
		List actionTypes = Arrays.asList(new Action.ActionType[] {
			Action.ActionType.TYPE_PURCHASE,
			Action.ActionType.TYPE_CHECKIN,
			Action.ActionType.TYPE_ORDER_CREATED,
			Action.ActionType.TYPE_MEMBER_ADDED,
			Action.ActionType.TYPE_MEMBER_REMOVED,
			Action.ActionType.TYPE_USER_ACTIVATION_RESENT,
			Action.ActionType.TYPE_USER_CHANGED });
		return api.getActions(session.getUserId(), actionTypes, true, cursor, limit)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * UserLogin
	 *
	 */

	public Single<UserLoginResponse> loginWithPassword(String email, String password, String phoneNumber, String deviceToken, InfoDialog dialog) {
		// handleLoginResponse goes through onLoginSuccess, which already posts a SyncEvent;
		// doAfterSuccess then posts a second one after the subscriber has received the response.
		return api.loginVerified(email, password, phoneNumber, deviceToken)
                .doOnSuccess(this::handleLoginResponse)
                .doAfterSuccess(this::postSyncEvent)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * A successful reset logs the user in with the returned user and id, as a password login does,
	 * but without the extra SyncEvent.
	 */
	public Single<UserLoginResponse> resetPassword(String resetToken, String credential, String password, String deviceUuid, InfoDialog dialog) {
		return api.resetPassword(resetToken, credential, password, deviceUuid)
            .doOnSuccess(this::onLoginResponse)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Nothing is stored on success; the session stays unchanged until a later call that goes
	 * through onLoginSuccess succeeds.
	 */
	public Single<UserRegistrationResponse> registerUser(List<Credential> credentials, String email, String password, boolean tncAccepted, boolean marketingAccepted, String firstName, String lastName, InfoDialog dialog) {
		return api.registerUser(email, password, credentials, tncAccepted, marketingAccepted, firstName, lastName)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Emits the raw retrofit Response so the caller can see the status. handleLoginResult still
	 * turns a non-2xx status into an IllegalArgumentException, so such a Single errors instead of
	 * emitting.
	 */
	public Single<Response<UserLoginResponse>> loginAndReportStatus(String token, String tenantId, InfoDialog dialog) {
		return api.loginWithGoogle(token, tenantId)
            .doOnSuccess(this::handleLoginResult)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Same session handling as the other logins, through onEmailLoginResponse; the three arguments
	 * are passed to loginWithCredentials unchanged.
	 */
	public Single<UserLoginResponse> loginWithEmail(String email, String token, String tenantId, InfoDialog dialog) {
		return api.loginWithCredentials(email, token, tenantId)
                .doOnSuccess(this::onEmailLoginResponse)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Completion side effects run in order: the session card slot is cleared, the stored user
	 * loses its card and hasPaymentCard flag (posting a UserEvent), then a SessionEndedEvent is
	 * posted.
	 */
	public Completable deleteCard(String cardId, InfoDialog dialog) {
		return api.deleteCard(cardId)
			.doOnComplete(this::detachCard)
			.doOnComplete(this::clearCard)
            .doOnComplete(this::postSessionEnded)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Only the server checks the code; no local credential state is updated on completion.
	 */
	public Completable activateAdditionalCredential(String credentialId, String code, InfoDialog dialog) {
		return api.verifyAdditional(credentialId, code)
            .compose(rxTransformers.retryCompletable())
			.compose(rxTransformers.showDialogCompletable(dialog));
	}

	public Completable sendLoginCode(String credential, String deviceUuid, InfoDialog dialog) {
		return api.sendLoginCode(credential, deviceUuid)
            .compose(rxTransformers.retryCompletable())
			.compose(rxTransformers.showDialogCompletable(dialog));
	}

	/**
	 * Calls addEmailCredential with isEmail passed through; the two-argument overload below fixes
	 * it to false.
	 */
	public Single<UserCredential> getUserCredential(String name, boolean isEmail, InfoDialog dialog) {
		return api.addEmailCredential(name, isEmail)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<UserCredential> getUserCredential(String name, InfoDialog dialog) {
		return getUserCredential(name, false, dialog);
	}

	/**
	 * Phone counterpart of getUserCredential; getUserCredentialFresh fixes isEmail to false.
	 */
	public Single<UserCredential> addPhoneCredential(String code, boolean isEmail, InfoDialog dialog) {
		return api.addPhoneCredential(code, isEmail)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<UserCredential> getUserCredentialFresh(String code, InfoDialog dialog) {
		return addPhoneCredential(code, false, dialog);
	}

    /**
     * The response id is stored as the session token by onLoginSuccess.
     */
    private void handleLoginResponse(UserLoginResponse response) throws Exception {
        onLoginSuccess(response.getUser(), response.getId());
    }

    /**
     * The success path mirrors handleLoginResponse using the body. Any unsuccessful HTTP status
     * throws, and doOnSuccess turns the throw into an error signal for the Single.
     */
    private void handleLoginResult(Response<UserLoginResponse> result) throws Exception {
        if(result.isSuccessful())
            onLoginSuccess(result.body().getUser(), result.body().getId());
        else
            throw new IllegalArgumentException("Something went wrong");
    }

	public Single<List<Screens>> getScreenList(String id) {
		return api.getScreens(id)
			.compose(rxTransformers.retrySingle());
	}

	public Single<Screens> getScreenByName(String id, String screen) {
		return api.getScreenByKey(id, screen)
			.compose(rxTransformers.retrySingle());
	}

	public Single<Map<String, String>> getSettingsMap(String id, InfoDialog dialog) {
		return api.getScreenStrings(id)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<TenantSettings> getTenantSettings(String tenantId) {
		return api.getTenantSettings(tenantId)
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * The argument order is swapped on the way to getTenantSettingsByKey: locationId goes first,
	 * tenantId second.
	 */
	public Single<TenantSettings> getTenantSettings(String tenantId, String locationId) {
		return api.getTenantSettingsByKey(locationId, tenantId)
			.compose(rxTransformers.retrySingle());
	}

	public Single<List<LocationsTagGroup>> getTagGroups(InfoDialog dialog) {
		return api.getLocationTagGroups()
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<com.dorvono.peppersdk.model.locations.Location> getLocation(String locationId, InfoDialog dialog) {
		return api.getLocation(locationId)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Builds a LocationQuery from only the filters that carry a value, so a null, empty or
	 * non-positive argument leaves that filter off the request instead of sending an empty one.
	 */
	public Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> getLocations(String searchPlace, List<LocationsTagGroup> tags, boolean isFeed, ItemType[] types, Location location, String keyword, int radius, InfoDialog dialog) {

		LocationQuery locationQuery = new LocationQuery();

		// The shorter overloads all pass null for keyword, so they never set it.
		if(!TextUtils.isEmpty(keyword))
			locationQuery.setKeyword(keyword);

		// A radius of 0 or below means no radius filter; the types-only overload passes -1 to
		// reach this case.
		if(radius > 0)
			locationQuery.setRadius(radius);

		// Without a device location, the query carries no coordinates.
		if(location != null) {
			locationQuery.setLatitude(location.getLatitude());
			locationQuery.setLongitude(location.getLongitude());
		}

		// Each ItemType is mapped to its service string and the results are joined with commas, so
		// two types become their two mapped strings separated by one comma; a null or empty array
		// sends no type filter.
		if(types != null && types.length > 0) {
			final String[] itemsTypes = new String[types.length];
			for (int i = 0; i < types.length; i++) {
				itemsTypes[i] = ItemType.fromItemTypeToService(types[i]);
			}
			locationQuery.setItemTypes(TextUtils.join(",", itemsTypes));
		}

		if(!TextUtils.isEmpty(searchPlace))
			locationQuery.setSearchText(searchPlace);

		// Always set, unlike the other filters, so false is sent explicitly when isFeed is false.
		locationQuery.setIncludeHidden(isFeed);

		if(tags != null && !tags.isEmpty()) {
			locationQuery.setTagGroups(LocationHelper.formatTagGroups(tags));
		}

		return api.searchLocations(locationQuery.build())
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * One page of the locations list: the search text, tags, item types and position filter as in getLocations, the
	 * user's favourites alone when asked; from the page key on (null for the first page), at most limit locations.
	 */
	public Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> getLocationsPage(String searchText, List<LocationsTagGroup> tags, boolean favourites, ItemType[] types, Location location, String startKey, int limit, InfoDialog dialog) {
		// Built like getLocations but without keyword, radius or includeHidden; the favourites
		// flag is set only when true.
		LocationQuery locationQuery = new LocationQuery();
		if (!TextUtils.isEmpty(searchText))
			locationQuery.setSearchText(searchText);
		if (tags != null && !tags.isEmpty())
			locationQuery.setTagGroups(LocationHelper.formatTagGroups(tags));
		if (favourites)
			locationQuery.setFavourites(true);
		if (types != null && types.length > 0) {
			String[] services = new String[types.length];
			for (int i = 0; i < types.length; i++) services[i] = ItemType.fromItemTypeToService(types[i]);
			locationQuery.setItemTypes(TextUtils.join(",", services));
		}
		if (location != null) {
			locationQuery.setLatitude(location.getLatitude());
			locationQuery.setLongitude(location.getLongitude());
		}
		if (startKey != null)
			locationQuery.setStartKey(startKey);
		// limit is sent unconditionally, including zero or negative values.
		locationQuery.setLimit(limit);
		return api.searchLocations(locationQuery.build())
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> getLocations(String searchPlace, List<LocationsTagGroup> tags, boolean isFeed, ItemType[] types, Location location, int radius, InfoDialog dialog) {
		return getLocations(searchPlace, tags, isFeed, types, location, null, radius, dialog);
	}

	/**
	 * Radius -1 turns the radius filter off, so only types and coordinates narrow this search,
	 * with includeHidden set to false.
	 */
	public Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> getLocations(ItemType[] types, Location location, InfoDialog dialog) {
		return getLocations(null, null, false, types, location, -1, dialog);
	}

	/**
	 * No search text, tags or types are set; only the coordinates and a positive radius narrow the
	 * search.
	 */
	public Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> getNearbyLocations(Location location, int radius, InfoDialog dialog) {
		return getLocations(null, null, false, null, location, radius, dialog);
	}

	/**
	 * Goes straight to the favourites endpoint without a dialog, and nothing is stored locally.
	 */
	public Single<List<com.dorvono.peppersdk.model.locations.Location>> getLocationList() {
		return api.getFavouriteLocations().compose(rxTransformers.retrySingle());
	}

	/**
	 * Event Bus
	 *
	 */

	private void postCardAdded(Card card) throws Exception {
		// The card data was already stored by the earlier steps in addCard; this step only posts
		// BackEvent.
		eventBus.post(new Events.BackEvent());
	}

	/**
	 * Saves before posting, so a UserEvent listener that reads the session sees the new user.
	 */
	public void updateUser(User user) {
		session.saveUser(user);
		eventBus.post(new Events.UserEvent(user));
	}

	/**
	 * Keeps the session's separate payment-card slot in step with the card on a freshly fetched
	 * user.
	 */
	private void updateUserCard(User user) throws Exception {
		session.savePaymentCard(user.getCard());
	}

	private void updateCheckIn(User user) throws Exception {
		handleCheckIn(user.getCheckIn());
	}


	/**
	 * Order matters: evictCache is called with the new token first, then the login flag, token and
	 * user id are stored, then updateUser posts a UserEvent. The SyncEvent comes last, so its
	 * listeners find the full session.
	 */
	public void onLoginSuccess(User user, String token) {
		PepperApi.evictCache(token);

		session.setLoggedIn(true);
		session.setToken(token);
		session.setUserId(user.getId());

		updateUser(user);

		session.savePaymentCard(user.getCard());

		eventBus.post(new Events.SyncEvent());
	}

	/**
	 * The incoming user is ignored; refreshUser's result replaces it, so the emitted user comes
	 * from a fresh fetch.
	 */
	private SingleSource<User> refreshUserAfterDetails(User user) throws Exception {
		return refreshUser(null);
	}

	/**
	 * Assets
	 *
	 */

	public Single<Screens> getScreens(String name) {
		return api.getScreen(name).compose(rxTransformers.retrySingle());
	}

	public Single<com.dorvono.peppersdk.model.view.Module> getModule(String id, String name, String module) {
		return api.getModule(id, name, module).compose(rxTransformers.retrySingle());
	}

	/**
	 * Payments
	 *
	 */

	public Single<ClientToken> getClientToken(InfoDialog dialog) {

		// Requests a client token for the fixed provider string "BRAINTREE"; this method cannot
		// ask for any other provider.
		return api.getClientToken("BRAINTREE")
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}





    public Single<CardSetupResponse> getCardSetup(InfoDialog dialog) {
        return api.getCardSetup()
                .compose(rxTransformers.showDialogSingle(dialog))
                .compose(rxTransformers.retrySingle());
    }

    /**
     * Uses createSingleRetry(true) rather than retrySingle, like the order-submitting calls.
     */
    public Single<WorldpayDeviceDataCollectionInfo> getWorldpayDeviceData(InfoDialog dialog) {
        return api.getWorldpayDeviceData()
                .compose(rxTransformers.createSingleRetry(true))
                .compose(rxTransformers.showDialogSingle(dialog));
    }



	/**
	 * Clears the card and the hasPaymentCard flag together, so the two agree; without a stored
	 * user, only the session card slot (already cleared by detachCard) changes.
	 */
	private void clearCard() throws Exception {
		User user = session.getUser();
		if(user != null) {
			user.setCard(null);
			user.setHasPaymentCard(false);
			updateUser(user);
		}
	}

	/**
	 * Reads the card from the server only; the session card slot is not refreshed here.
	 */
	public Single<Card> getPaymentCards(InfoDialog dialog) {
		return api.getCard(session.getUserId())
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Success steps in order: the session card slot, then the card on the stored user with
	 * hasPaymentCard set to true (posting a UserEvent), then BackEvent.
	 */
	public Single<Card> addCard(AddCardRequest addCard, InfoDialog dialog) {
		return api.addCard(addCard)
			.doOnSuccess(session::savePaymentCard)
			.doOnSuccess(this::updateCard)
			.doOnSuccess(this::postCardAdded)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	public Completable requestPasswordReset(String credential, String deviceUuid, InfoDialog dialog) {
		return api.resetToken(credential, deviceUuid)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	public Completable resendActivation(String credential, InfoDialog dialog) {
		return api.resendActivation(credential)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Mirror of clearCard: attaches the new card and sets the flag. Without a stored user nothing
	 * happens here, though addCard has already written the session card slot.
	 */
	private void updateCard(Card card) throws Exception {
		User user = session.getUser();
		if(user != null) {
			user.setCard(card);
			user.setHasPaymentCard(true);
			updateUser(user);
		}
	}

	/**
	 * Topup
	 *
	 */

	public Single<TopupResponse> topupBalance(int value, String source, InfoDialog dialog) {
		// The local balance is raised by the requested value, not by any amount read from
		// TopupResponse.
		return api.topUp(value, source)
			.doOnSuccess(response -> addTopupBalance(value, response))
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Example: a stored balance of 500 and a top-up of 250 leave 750. A UserEvent is posted first,
	 * then a ValueEvent carrying the new balance.
	 */
	private void addTopupBalance(int value, TopupResponse response) throws Exception {
		User user = session.getUser();
		if(user != null) {
			user.setBalance(user.getBalance() + value);

			updateUser(user);
			eventBus.post(new Events.ValueEvent(user.getBalance()));
		}
	}

	/**
	 * Calls toggleAutoTopup with the value, the enabled flag and two fixed arguments of 10;
	 * nothing is read back or stored locally.
	 */
	public Completable fetchHistory(boolean topupEnabled, String autoTopupValue, InfoDialog dialog) {
		return api.toggleAutoTopup(autoTopupValue, topupEnabled, 10, 10)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Preferences
	 *
	 */

	public Single<CausesResponse> getCauses(InfoDialog dialog) {
		return api.getCausesDefault()
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Deletes the user on the server only; no session data is cleared on completion.
	 */
	public Completable deleteUser(Boolean deleteLoyaltyAccount, Boolean deletePosAccount, InfoDialog dialog) {
		return api.deleteUser(session.getUserId(), deleteLoyaltyAccount, deletePosAccount)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Stamps
	 *
	 */

	public Single<ApplyStampCardEffectResponse> redeemStampCard(String stampCardId, String locationId, int value, InfoDialog dialog) {
		// Redeem and reward share applyStampCardEffect and are told apart by the "REDEEM" or
		// "REWARD" string; here the second argument is a location id.
		return api.applyStampCardEffect(stampCardId, locationId, value, "REDEEM")
            .doOnSuccess(this::postRewardAwarded)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<ApplyStampCardEffectResponse> rewardStampCard(String stampCardId, String nonce, int value, InfoDialog dialog) {
		// Here the nonce fills the slot that redeemStampCard fills with a location id; both
		// methods post an AwardEvent with the response's award.
		return api.applyStampCardEffect(stampCardId, nonce, value, "REWARD")
            .doOnSuccess(this::postRewardEvent)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<CreateStampNonceResponse> getStampNonce(InfoDialog dialog) {
		return api.createStampNonce()
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Gifts, referrals, vouchers
	 *
	 */

	public Single<CreateReferalResponse> createReferral(InfoDialog dialog) {
		return api.createReferral()
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * The voucher result is returned as is; the stored user and balance are not refreshed.
	 */
	public Single<VouchersResponse> redeemVoucher(String code, InfoDialog dialog) {
		return api.redeemVoucher(session.getUserId(), code)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<CheckinListResponse> getCheckins(InfoDialog dialog) {
		return api.getCheckins(session.getUserId())
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Besides answering the question, reconciles the stored check-in with the list: the first
	 * entry becomes current, and an empty or null list clears it.
	 */
	public Single<Boolean> hasCheckins(InfoDialog dialog) {
        return getCheckins(dialog)
            .doOnSuccess(this::handleCheckinList)
            .map(PepperApiRepository::hasAnyCheckins);
	}

	/**
	 * Only index 0 is considered, so the server's list order decides which check-in becomes
	 * current.
	 */
	private void handleCheckinList(CheckinListResponse response) throws Exception {
        if(response.getCheckins() != null && response.getCheckins().size() > 0)
            handleCheckIn(response.getCheckins().get(0));
        else
            handleCheckIn(null);
    }

    /**
     * A null list or a list with zero entries gives false.
     */
    public static Boolean hasAnyCheckins(CheckinListResponse value) throws Exception {
        return value.getCheckins() != null && value.getCheckins().size() != 0;
    }

	public Single<LoyaltyBalanceResponse> getLoyaltyBalance(String location, InfoDialog dialog) {
		return api.getLoyaltyBalance(location)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<List<Award>> getAwards(String userId, InfoDialog dialog) {
		return api.getAwards(userId)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<ClaimReferalResponse> claimReferral(String code, InfoDialog dialog) {
		return api.claimReferral(code)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * The sender's user id is taken from the session at call time; the stored balance is not
	 * adjusted locally after the gift.
	 */
	public Single<CreateGiftResponse> createGift(String phoneNumber, int balance, InfoDialog dialog) {
		return api.createGift(phoneNumber, session.getUserId(), balance)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Checkout related
	 *
	 */

	public Completable logoutUser(boolean deviceUniquenessEnabled, String uniqueDeviceId, InfoDialog dialog) {
		// uniqueDeviceId is sent only when deviceUniquenessEnabled is true; otherwise null is sent in its place.
		return api.logoutUser(session.getUserId(), (deviceUniquenessEnabled ? uniqueDeviceId : null))
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Calls setOrderFlag and, on completion, clears the stored tab, which posts an
	 * OrderCancelEvent with null.
	 */
	public Completable openSession(String value, boolean isAll, InfoDialog dialog) {
		return api.setOrderFlag(value, isAll)
            .doOnComplete(this::clearOrderCallback)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	private void clearOrderCallback() throws Exception {
		setCurrentOrder(null);
	}

	/**
	 * checkIn must be non-null, since its id is read before the request is built; completion
	 * clears the stored check-in through handleCheckIn(null).
	 */
	public Completable undoCheckIn(CheckIn checkIn, InfoDialog dialog) {
		return api.checkOut(checkIn.getId())
			.doOnComplete(this::clearCheckIn)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	public Single<MenuV4> getMenu(String nonce, String locationId, OrderScenario scenario, Date date, String id, InfoDialog dialog) {
		// A null date is sent as null; otherwise it is formatted with
		// DateFormatter.formatIsoDateTime.
		return api.getMenu(nonce, locationId, scenario, (date != null ? DateFormatter.formatIsoDateTime(date) : null), id)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * handleLoadedOrder touches the stored tab only when the loaded order is a tab order.
	 */
	public Single<OrderV4> getOrder(String nonce, InfoDialog dialog) {
		return api.getOrderById(nonce)
			.doOnSuccess(this::handleLoadedOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Calls addTip with the two arguments and keeps the returned order as the stored tab only if
	 * BillSplitter.canUserPay allows it for the session user; otherwise the stored tab is cleared.
	 */
	public Single<OrderV4> fetchOrderForTable(String value, int nonce, InfoDialog dialog) {
		return api.addTip(value, nonce)
			.doOnSuccess(this::handleFetchedOrder)	
            .compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}
	
	/**
	 * Same rule as handleUpdatedOrder: either the order or null is written, and an
	 * OrderCancelEvent is posted either way.
	 */
	private void handleFetchedOrder(OrderV4 mOrder) throws Exception {
        if(BillSplitter.canUserPay(mOrder, session.getUserId())) {
            setCurrentOrder(mOrder);
        } else {
            setCurrentOrder(null);
        }
    }

	/**
	 * On success, openTab's result replaces the stored tab without the canUserPay check used
	 * elsewhere.
	 */
	public Single<OrderV4> fetchOrder(String orderId, String venueId, InfoDialog dialog) {
		return api.openTab(orderId, venueId)
			.doOnSuccess(this::setCurrentOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Same as fetchOrder but through dranoLio; the result replaces the stored tab without a
	 * canUserPay check.
	 */
	public Single<OrderV4> loadOrder(String orderId, String locationId, InfoDialog dialog) {
		return api.dranoLio(orderId, locationId)
			.doOnSuccess(this::setCurrentOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	public Single<OrderV4> getOrderSummary(String userId, List<String> locationId, InfoDialog dialog) {
		// Ids are mapped to Integers with Integer.valueOf through MainThreadUtils.mapItems; a null
		// list is passed on as null.
		return api.claimItems(userId, (locationId != null ? MainThreadUtils.mapItems(locationId, Integer::valueOf) : null))
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	public Single<OrderV4> submitPayment(String nonce, String deviceToken, String paymentId, boolean newCard, UuidMap subscriptionId, InfoDialog dialog) {
		// The nonce retry transformer, keyed by subscriptionId, wraps only joinTable and sits
		// before setCurrentOrder, so the stored tab is written from what that transformer finally
		// emits, with no canUserPay check.
		return api.joinTable(nonce, deviceToken, paymentId, newCard, subscriptionId)
			.compose(NonceRetryHelper.retryTransformer(subscriptionId))
			.doOnSuccess(this::setCurrentOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Merges the tip percentage and any extra adjustments into one list before payForOrder; the
	 * resulting order is kept as the stored tab only when canUserPay allows it.
	 */
	public Single<OrderV4> submitOrderPayment(String locationId, List<String> items, Integer quantity, double sumCheckedItems,
										   double percentage, List<OrderV4Adjustment> adjustments, List<OrderPaymentBlock> tenders,
										   UuidMap support, String additionalInformation, Map<String, Object> flow, String nonce,
										   ThreeDSClientAuth deviceToken, ThreeDSPreparatoryData paymentId, InfoDialog dialog) {

		List<OrderV4Adjustment> adjustmentsWithTip;

		// Example: percentage 0 with null adjustments sends null; percentage 12.5 with two
		// adjustments sends three entries, the tip first.
		if(percentage <= 0 && (adjustments == null || adjustments.isEmpty())) {
			adjustmentsWithTip = null;
		} else {
			adjustmentsWithTip = new ArrayList<>();

			if(percentage > 0) {
				adjustmentsWithTip.add(OrderV4Adjustment.createTip(percentage));
			}

			if(adjustments != null && !adjustments.isEmpty()) {
				adjustmentsWithTip.addAll(adjustments);
			}
		}

		// Tracing wraps only the API call and the nonce retry wraps the traced call, so
		// handleUpdatedOrder runs on the value that comes out of both.
		return api.payForOrder(locationId, items, quantity, sumCheckedItems, adjustmentsWithTip, tenders, support, additionalInformation, flow, nonce, deviceToken, paymentId)
			.compose(PerformanceTracer.traceTransformer("SUBMIT_ORDER_PAYMENT"))
			.compose(NonceRetryHelper.retryTransformer(support))
			.doOnSuccess(this::handleUpdatedOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.createSingleRetry(true));
	}

	public Single<OrderV4> patchOrder(String orderId, List<OrderV4Adjustment> adjustments,
								   Integer coversCount, List<String> checkedItems, List<OrderPaymentBlock> tenders, InfoDialog dialog) {
		// checkedItems are mapped with Long.valueOf through MainThreadUtils.mapItems; adjustments
		// and tenders pass through unchanged. Unlike submitOrderPayment, no tip is added and the
		// stored tab is not updated.
		return api.getOrderCheckoutInfo(orderId, adjustments,
			coversCount,
			(checkedItems != null ? MainThreadUtils.mapItems(checkedItems, Long::valueOf) : null),
			tenders)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Keeps the order as the stored tab only if the session user can pay it, otherwise clears it;
	 * an OrderCancelEvent is posted either way.
	 */
	private void handleUpdatedOrder(OrderV4 orderV4) throws Exception {
		if (BillSplitter.canUserPay(orderV4, session.getUserId())) {
			setCurrentOrder(orderV4);
		} else {
			setCurrentOrder(null);
		}
	}

	private Optional<OrderV4> currentOrderOrEmpty() throws Exception {
		return Optional.of(session.getCurrentTab());
	}

	/**
	 * Reads the session on the io scheduler, then either reloads the stored tab from the server
	 * or, if none is stored, searches open TAB and TABLE orders; handleOptionalOrder finally keeps
	 * or clears the result.
	 */
	public Single<Optional<OrderV4>> observeCurrentOrder(InfoDialog dialog) {
		return Single
			.fromCallable(this::currentOrderOrEmpty)
			.subscribeOn(Schedulers.io())
			.flatMap(mOrder -> loadOpenTabOrders(dialog, mOrder))
			.map(this::handleOptionalOrder)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Re-applies the canUserPay rule to whatever loadOpenTabOrders produced, mirrors the outcome
	 * into the session, and emits empty when the user cannot pay.
	 */
	private Optional<OrderV4> handleOptionalOrder(Optional<OrderV4> mOrder) throws Exception {
		OrderV4 mOrderV4 = mOrder.getValue();
		if(BillSplitter.canUserPay(mOrderV4, session.getUserId())) {
			setCurrentOrder(mOrderV4);
			return Optional.of(mOrderV4);

		} else {
			setCurrentOrder(null);
			return Optional.<OrderV4>empty();
		}
	}

	private SingleSource<Optional<OrderV4>> loadOpenTabOrders(InfoDialog dialog, Optional<OrderV4> mOrder) throws Exception {

		// A stored tab is reloaded by id with no dialog, and any failure of that reload becomes an
		// empty Optional instead of an error.
		if(mOrder.isPresent()) {
			final OrderV4 mOrderV4 = (OrderV4) mOrder.getValue();
			return getOrder(mOrderV4.getId(), null)
				.map(Optional::<OrderV4>of)
                .onErrorReturn(PepperApiRepository::emptyOnError);

		} else {
			// Without a stored tab, the lists come back sorted newest first, so
			// filterOpenTabOrders picks the newest open TAB or TABLE order.
			return getOpenTabOrders(true, new OrderScenario[] { OrderScenario.TAB, OrderScenario.TABLE }, null, null, dialog)
				.map(PepperApiRepository::filterOpenTabOrders);
		}
	}

	public Single<OrderV4> addItemsToOrder(String locationid, List<OrderV4Item> items, UuidMap tag, InfoDialog dialog) {
		// Tracing and then the nonce retry keyed by tag wrap addItems; createSingleRetry(true)
		// sits outside the session update, so a resubscription repeats the whole add.
		return api.addItems(locationid, items, tag)
			.compose(PerformanceTracer.traceTransformer("ADD_ITEMS_TO_ORDER"))
			.compose(NonceRetryHelper.retryTransformer(tag))
			.doOnSuccess(this::refreshCurrentOrder)
			.compose(rxTransformers.createSingleRetry(true))
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	private void refreshCurrentOrder(OrderV4 mOrder) throws Exception {
		final String userId = session.getUserId();
		OrderV4 localOrder = session.getCurrentTab();
		// Replaces the stored tab only when one already exists and the user can pay both the old
		// and the new order; otherwise the stored tab is left as it is, not cleared.
		if(localOrder != null && BillSplitter.canUserPay(localOrder, userId) && BillSplitter.canUserPay(mOrder, userId)) {
			setCurrentOrder(mOrder);
		}
	}

	public Single<OrderV4> createOrder(String order, String locationId, List<OrderV4Item> value, OrderScenario timeSlotId, List<OrderV4Adjustment> adjustment, String bookingDates, String bookingEndDate, List<OrderPaymentBlock> name, InfoDialog dialog) {
		// bookingDates is parsed with Long.valueOf before the call, so a non-numeric value throws
		// NumberFormatException here rather than erroring the Single. Arguments reach
		// calculateOrder in a different order from this signature, with timeSlotId last.
		return api.calculateOrder(order, locationId, value, (bookingDates != null ? Long.valueOf(bookingDates) : null), adjustment, bookingEndDate, name, timeSlotId)
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 * Submits an order: the adjustments get a tip first when total is positive, the dates become
	 * ISO strings and the address becomes a Long, and the result is stored according to the
	 * scenario.
	 */
	public Single<OrderV4> createOrderRequest(OrderScenario scenario, String requestId, List<OrderV4Item> locationsTagGroups,
										   List<OrderV4Adjustment> subscriptionId, double count, double total,
										   String checkedItems, UuidMap itemIds, String item, Map<String, Object> count1,
										   String total1, String address, Date tip, Date fullPrice,
										   String savedPaymentId, ThreeDSClientAuth newCard,
										   ThreeDSPreparatoryData itemsQuantity, List<OrderPaymentBlock> support, InfoDialog dialog) {

		// Unlike submitOrderPayment, the list is always created, so an empty list rather than null
		// is sent when there is neither a tip nor an adjustment.
		List<OrderV4Adjustment> adjustments = new ArrayList<>();
		// total is the value passed to createTip; for example, total 10 with one adjustment sends
		// two entries, the tip first.
		if(total > 0) {
			adjustments.add(OrderV4Adjustment.createTip(total));
		}

		if(subscriptionId != null && !subscriptionId.isEmpty()) {
			adjustments.addAll(subscriptionId);
		}
		
		// Long.valueOf throws NumberFormatException for a non-numeric address before any request
		// is made; null stays null.
		Long addressId = (address != null ? Long.valueOf(address) : null);

		// Both Date arguments become ISO strings through DateFormatter, or null when absent.
		String tipDate = (tip != null ? DateFormatter.formatIsoDateTime(tip) : null);
		String fullPriceStr = (fullPrice != null ? DateFormatter.formatIsoDateTime(fullPrice) : null);

		// The argument order differs from the parameter order: checkedItems, item, count1 and
		// total1 come before itemIds.
		return api.createOrderOc2(scenario, requestId, locationsTagGroups, adjustments, count, checkedItems,
				item, count1, total1, itemIds, addressId, tipDate, fullPriceStr, savedPaymentId, newCard, itemsQuantity, support)
			.compose(PerformanceTracer.traceTransformer("CREATE_ORDER"))
			.compose(NonceRetryHelper.retryTransformer(itemIds))
			.doOnSuccess(incomingOrder -> dispatchOrderByScenario(scenario, incomingOrder))
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.createSingleRetry(true));
	}

	/**
	 * Only PREORDER and ORDER_TO_TABLE results are stored; other scenarios leave the session
	 * unchanged.
	 */
	private void dispatchOrderByScenario(OrderScenario scenario, OrderV4 incomingOrder) throws Exception {
		if (scenario == OrderScenario.PREORDER)
			handlePreOrder(incomingOrder);
		else if (scenario == OrderScenario.ORDER_TO_TABLE)
			handleOrderToTable(incomingOrder);
	}

	/**
	 * Saves before posting OrderDetailEvent, so listeners can read the pre-order from the session.
	 */
	public final void handlePreOrder(OrderV4 incomingOrder) {
		session.saveCurrentPreOrder(incomingOrder);
		eventBus.post(new Events.OrderDetailEvent(incomingOrder));
	}

	/**
	 * Saves before posting OrderEvent, so listeners can read the order from the session.
	 */
	public final void handleOrderToTable(OrderV4 incomingOrder) {
		session.saveCurrentOtt(incomingOrder);
		eventBus.post(new Events.OrderEvent(incomingOrder));
	}

	/**
	 *
	 * Check in
	 *
	 */

	public Single<CheckIn> checkIn(String locationId, InfoDialog dialog) {
		// The returned check-in goes through handleCheckIn, which saves and posts only when it
		// differs from the stored one.
		return api.checkIn(session.getUserId(), locationId)
			.doOnSuccess(this::handleCheckIn)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * Deduplicates by id: a check-in with the same id as the stored one is neither saved nor
	 * posted. A null argument clears the stored check-in and posts CheckInEvent(null) only while
	 * the session reports the user as checked in.
	 */
	public final void handleCheckIn(CheckIn checkIn) {
		if(checkIn != null) {
			CheckIn mCheckIn = session.getCurrentCheckIn();

			// TextUtils.equals treats two null ids as equal, so two check-ins without ids count as
			// the same check-in.
			if (mCheckIn == null || !TextUtils.equals(mCheckIn.getId(), checkIn.getId())) {
				session.saveCheckIn(checkIn);
				eventBus.post(new Events.CheckInEvent(checkIn));
			}

		} else if(session.isUserCheckedIn()) {
			session.saveCheckIn(null);
			eventBus.post(new Events.CheckInEvent(null));
		}
	}

	private void clearCheckIn() throws Exception {
		handleCheckIn(null);
	}

	/**
	 *
	 * Timeslots
	 *
	 */

	public Single<List<TimeSlotModel>> getTimeSlots(String nonce, String locationId, Date date, InfoDialog dialog) {
		// The date is passed to formatIsoDateTime without the null check that getMenu applies.
		return api.getTimeSlots(nonce, locationId, DateFormatter.formatIsoDateTime(date))
			.compose(rxTransformers.retrySingle())
			.compose(rxTransformers.showDialogSingle(dialog));
	}

	/**
	 *
	 * Events
	 *
	 */

	private void postRewardEvent(ApplyStampCardEffectResponse response) throws Exception {
		// Same event as postRewardAwarded; rewardStampCard uses this one and redeemStampCard uses
		// the other.
		eventBus.post(new Events.AwardEvent(response.getAward()));
	}

	public Completable resendReceipt(String actionId, String email, InfoDialog dialog) {
		return api.resendReceipt(actionId, email)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * Posts only a RetryEvent; the response content is not read.
	 */
	private void postActivationResent(UserActivateResponse response) throws Exception {
		eventBus.post(new Events.RetryEvent());
	}

	/**
	 * The activation response id becomes the session token, as in the login handlers.
	 */
	private void onActivated(UserActivateResponse response) throws Exception {
		onLoginSuccess(response.getUser(), response.getId());
	}

	private void onEmailLoginResponse(UserLoginResponse response) throws Exception {
		onLoginSuccess(response.getUser(), response.getId());
	}

	private void onLoginResponse(UserLoginResponse response) throws Exception {
		onLoginSuccess(response.getUser(), response.getId());
	}

	/**
	 * Handlers
	 *
	 */

	public static List<OrderV4> sortOrdersByCreated(List<OrderV4> openOrders) throws Exception {
		// Sorts the given list in place, newest first by compareOrderCreatedAt, and returns the
		// same list instance.
		Collections.sort(openOrders, PepperApiRepository::compareOrderCreatedAt);
		return openOrders;
	}

	public Single<List<OrderV4>> getOpenTabOrders(boolean includeFood, OrderScenario[] openTabScenarios, String nonce, Integer request, InfoDialog dialog) {
		// includeFood, the scenarios, nonce and request go to getOrders unchanged; the list is
		// sorted before the dialog and retry steps.
		return api.getOrders(includeFood, openTabScenarios, nonce, request)
			.map(PepperApiRepository::sortOrdersByCreated)
			.compose(rxTransformers.showDialogSingle(dialog))
			.compose(rxTransformers.retrySingle());
	}

	/**
	 * On completion the stored tab is cleared, whichever order id was removed.
	 */
	public Completable clearOrder(String incomingOrder, InfoDialog dialog) {
		return api.removeOrder(incomingOrder)
			.doOnComplete(this::clearOrderAfterLoad)
			.compose(rxTransformers.showDialogCompletable(dialog))
			.compose(rxTransformers.retryCompletable());
	}

	/**
	 * The enrolment response is discarded and refreshUser's fetch takes its place.
	 */
	private SingleSource<User> refreshUserAfterEnrol(User user) throws Exception {
		return refreshUser(null);
	}

	public Completable enrolLoyalty(InfoDialog dialog) {
		// The refreshed user is saved again through updateUser and then dropped by ignoreElement;
		// on completion a LogoutEvent is posted.
		return api.enrolLoyalty(session.getUserId())
            .flatMap(this::refreshUserAfterEnrol)
            .doOnSuccess(this::updateUser)
            .ignoreElement()
            .doOnComplete(this::postInvalidateCurrentTabEvent)
            .compose(rxTransformers.retryCompletable())
			.compose(rxTransformers.showDialogCompletable(dialog));
	}

	private void postSessionEnded() throws Exception {
		eventBus.post(new Events.SessionEndedEvent());
	}

	private void handleLoadedOrder(OrderV4 order) throws Exception {

        // Non-tab orders leave the stored tab alone. A tab order is kept only when its id matches
        // the stored tab's and the user can pay it; otherwise the stored tab is cleared, even when
        // it held a different tab.
        if (BillSplitter.isTabOrder(order)) {

            final OrderV4 localOrder = session.getCurrentTab();
            if(localOrder != null && TextUtils.equals(localOrder.getId(), order.getId()) && BillSplitter.canUserPay(order, session.getUserId())) {
                setCurrentOrder(order);

            } else {
                setCurrentOrder(null);
            }
        }
    }

    /**
     * The only write point for the stored tab: every call saves the value and then posts an
     * OrderCancelEvent carrying it, null included.
     */
    public void setCurrentOrder(OrderV4 mOrder) {
        session.saveCurrentTab(mOrder);
        eventBus.post(new Events.OrderCancelEvent(mOrder));
    }

    /**
     * Posts the fetched user's balance, so balance listeners update without reading the user.
     */
    private void postBalance(User user) throws Exception {
		eventBus.post(new Events.ValueEvent(user.getBalance()));
	}

	/**
	 * Newest first: o2 is compared with o1, so an order created later sorts ahead; if either date
	 * is null, the pair counts as equal.
	 */
	public static int compareOrderCreatedAt(OrderV4 o1, OrderV4 o2) {
		if(o1.getCreatedAt() == null || o2.getCreatedAt() == null)
			return 0;
		return o2.getCreatedAt().compareTo(o1.getCreatedAt());
	}

	private void clearOrderAfterLoad() throws Exception {
		setCurrentOrder(null);
	}

    /**
     * True only for open orders whose scenario is TAB or TABLE.
     */
    public static Boolean isOpenTabOrder(OrderV4 order) {
        return order.isOpen() && (order.getOrderScenario() == OrderScenario.TAB || order.getOrderScenario() == OrderScenario.TABLE);
    }

    /**
     * An empty list gives empty; otherwise the first order that passes isOpenTabOrder is wrapped,
     * and on a newest-first list that is the newest open tab.
     */
    public static Optional<OrderV4> filterOpenTabOrders(List<OrderV4> orders) throws Exception {
        if(orders.isEmpty()) {
            return Optional.empty();

        } else {
            return Optional.of(MainThreadUtils.findFirst(orders, PepperApiRepository::isOpenTabOrder));
        }
    }

    /**
     * Discards the throwable, so a failed reload reads as having no current order.
     */
    public static Optional<OrderV4> emptyOnError(Throwable throwable) throws Exception {
        return Optional.empty();
    }



    private void postSyncEvent(UserLoginResponse response) throws Exception {
        eventBus.post(new Events.SyncEvent());
    }

    /**
     * Posts LogoutEvent after loyalty enrolment completes.
     */
    private void postInvalidateCurrentTabEvent() throws Exception {
        eventBus.post(new Events.LogoutEvent());
    }

    /**
     * Clears only the session card slot; deleteCard then clears the stored user's card through
     * clearCard.
     */
    private void detachCard() throws Exception {
        session.savePaymentCard(null);
    }

    /**
     * Used by redeemStampCard; posts the award from the redeem response.
     */
    private void postRewardAwarded(ApplyStampCardEffectResponse response) throws Exception {
        eventBus.post(new Events.AwardEvent(response.getAward()));
    }
}
