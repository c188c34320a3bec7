/*
 * Drives a dialog that starts an OTT or PAT order at a chosen location. The view pushes the mode,
 * location, table number and check number into behavior subjects. Combined streams then derive the
 * retrieval rule, whether submitting is allowed, and a busy flag read from a shared loading
 * counter. onBackPressed reads the latest values and calls startOttOrder or startPatOrder. Each of
 * these fetches and checks the location, then completes the single result subject with an action.
 * Every failure goes to handleError, which chooses how the view shows it. Tenant settings are
 * cached per location id in tenantSettingsSubject and fetched again only when the id changes.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.settings.OrderToTableSettings;
import com.dorvono.peppersdk.model.settings.JalriDorSettings;
import com.dorvono.peppersdk.model.settings.JalriDorSettings.RetrievalBy;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;
import app.menu.product.UuidMap;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;
import app.jalridor.JalriDorMode;
import app.jalridor.JalriDorPresenter;
import app.jalridor.JalriDorView;
import app.checkout.model2.CheckoutAction;
import app.util2.ErrorHandler;
import app.util2.LocationHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StartOrderInputDialogPresenter extends JalriDorPresenter {
    public final PepperApiRepository sdkHelper;
    public final TenantSettingsRepository configDataManager;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;
    /**
     * Passed to every submitPayment call; its key is reset only when a PAT start differs from the
     * last submitted one.
     */
    public final UuidMap uuidMap;
    public final dagger.Lazy<PaymentMethodManager> paymentMethodManager;
    /**
     * Holds the current mode; read directly by onBackPressed and combined into the retrieval and
     * enabled streams.
     */
    public final BehaviorSubject<JalriDorMode> orderModeSubject;
    public final BehaviorSubject<Location> locationSubject;
    /**
     * Holds the last fetched pair of location id and tenant settings, or absent;
     * applyLocationContext uses the pair's first element as the cache key.
     */
    public final BehaviorSubject<Optional<Pair<String, TenantSettings>>> tenantSettingsSubject;
    public final Observable<Optional<RetrievalBy>> retrievalByStream;
    public final BehaviorSubject<String> checkNumberSubject;
    public final BehaviorSubject<String> tableNumberSubject;
    public final Observable<Boolean> submitEnabled;
    /**
     * Shared by every network Single through countProgressSingle; loadingState reads it as busy
     * while the count is above zero.
     */
    public final BehaviorSubject<Integer> loadingCounter;
    public final Observable<Boolean> loadingState;
    /**
     * A SingleSubject delivers only its first onSuccess, so the first order that starts
     * successfully is the dialog's one result and later calls are ignored.
     */
    public final SingleSubject<CheckoutAction> resultSubject;
    /**
     * Set just before submitPayment runs, so it records the last PAT attempt that got past
     * location checks.
     */
    public StartPATPayload lastStartPatPayload;

    public StartOrderInputDialogPresenter(PepperApiRepository sdkHelper,
                                          TenantSettingsRepository configDataManager,
                                          ProgressDialogFactory loadingManager,
                                          AppResources resourceManager,
                                          dagger.Lazy<PaymentMethodManager> paymentMethodManager) {
        super();
        this.sdkHelper = sdkHelper;
        this.configDataManager = configDataManager;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        this.paymentMethodManager = paymentMethodManager;
        this.uuidMap = new UuidMap();
        BehaviorSubject<JalriDorMode> orderModes = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(orderModes, "create<StartOrderInputDialogContract.OrderMode>()");
        this.orderModeSubject = orderModes;
        BehaviorSubject<Location> locations = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(locations, "create<Location>()");
        this.locationSubject = locations;
        BehaviorSubject<Optional<Pair<String, TenantSettings>>>
                tenantSettings = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(tenantSettings, "create<Optional<Pair<String, TenantSettings>>>()");
        this.tenantSettingsSubject = tenantSettings;
        // combineLatest waits until both tenant settings and a mode have been pushed, so no
        // retrieval rule is emitted before a location context has been applied.
        Observable<Optional<RetrievalBy>> retrivalBy = Observable
                .combineLatest(this.tenantSettingsSubject, this.observePaymentMode(),
                        (t1, t2) -> combineSettingsWithOrderMode(t1, t2))
                .map(StartOrderInputDialogPresenter::resolveRetrievalBy);
        Intrinsics.checkNotNullExpressionValue(retrivalBy, "combineLatest(locationCo\u2026al.absent()\n            }");
        this.retrievalByStream = retrivalBy;
        // Both text subjects start as "" so submitEnabled can emit before the user types anything.
        BehaviorSubject<String> checkNumberStream = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(checkNumberStream, "createDefault(\"\")");
        this.tableNumberSubject = checkNumberStream;
        BehaviorSubject<String> tableNumberStream = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(tableNumberStream, "createDefault(\"\")");
        this.checkNumberSubject = tableNumberStream;
        // Recomputed on every change of any source. Location is not read by isOrderValid, but as a
        // source it holds the result back until a location is selected.
        Observable<Boolean> submitEnabled =
                Observable.combineLatest(this.observePaymentMode(), this.locationSubject,
                        this.tableNumberSubject,
                        this.checkNumberSubject,
                        this.observeRetrievalSettings(),
                        (a, l, tn, cn, r) -> isOrderValid(a, l, tn, cn, r));
        Intrinsics.checkNotNullExpressionValue(submitEnabled,
                "combineLatest(\n        o\u2026        }\n        }\n    }");
        this.submitEnabled = submitEnabled;
        // Starting at 0 makes the busy stream begin as false.
        BehaviorSubject<Integer> loadingState = BehaviorSubject.createDefault(0);
        Intrinsics.checkNotNullExpressionValue(loadingState, "createDefault(0)");
        this.loadingCounter = loadingState;
        Observable<Boolean> busy = this.loadingCounter.map(StartOrderInputDialogPresenter::isLoading);
        Intrinsics.checkNotNullExpressionValue(busy, "loadingCounter.map { it > 0 }");
        this.loadingState = busy;
        SingleSubject<CheckoutAction> results = SingleSubject.create();
        Intrinsics.checkNotNullExpressionValue(results, "create<StartOrderResult>()");
        this.resultSubject = results;
    }

    /**
     * An absent Optional yields null settings paired with the mode, and resolveRetrievalBy treats
     * null settings as no settings.
     */
    private static Pair<TenantSettings, JalriDorMode> combineSettingsWithOrderMode(
            Optional<Pair<String, TenantSettings>> l, JalriDorMode m) {
        Pair<String, TenantSettings> pair = l.getValue();
        return TuplesKt.to(pair != null ? pair.getSecond() : null, m);
    }

    /**
     * PAT with settings takes the retrieval rule from the JalriDor settings, which is absent if
     * those settings or the rule are null. OTT is always TABLE. Any other case, including PAT
     * before settings arrive, gives absent.
     */
    private static Optional<RetrievalBy> resolveRetrievalBy(Pair<TenantSettings, JalriDorMode> pair) {
        TenantSettings settings = pair.component1();
        JalriDorMode mode = pair.component2();
        Optional<RetrievalBy> retrievalBy;
        if (mode == JalriDorMode.PAT && settings != null) {
            JalriDorSettings jalriDorSettings = settings.getJalriDorSettings();
            retrievalBy = ViewUtilsKt.toOptionalValue(jalriDorSettings != null ? jalriDorSettings.getRetrievalBy() : null);
        } else {
            retrievalBy = mode == JalriDorMode.OTT ? ViewUtilsKt.toOptionalValue(RetrievalBy.TABLE) : Optional.Companion.absent();
        }
        return retrievalBy;
    }

    /**
     * OTT needs only a non-blank table number and ignores the rule. Other modes follow the rule,
     * and an absent rule keeps submit disabled.
     */
    private static Boolean isOrderValid(JalriDorMode orderMode, Location location, String tableNumber,
                                        String checkNumber, Optional<RetrievalBy> retrievalBy) {
        boolean valid = false;
        if (orderMode == JalriDorMode.OTT) {
            if (!StringsKt.isBlank(tableNumber)) {
                valid = true;
            }
        } else {
            RetrievalBy by = retrievalBy.getValue();
            if (by != null) {
                switch (by) {
                    case TABLE:
                        if (!StringsKt.isBlank(tableNumber)) {
                            valid = true;
                        }
                        break;
                    case CHECK:
                        if (!StringsKt.isBlank(checkNumber)) {
                            valid = true;
                        }
                        break;
                    // With table "12" and check "", the result is true; with both filled or both
                    // blank, it is false.
                    case BOTH:
                        // exactly one of table number and check number must be filled in
                        valid = !StringsKt.isBlank(tableNumber) ^ !StringsKt.isBlank(checkNumber);
                        break;
                    default:
                        break;
                }
            }
        }
        return valid;
    }

    private static Boolean isLoading(Integer it) {
        return it.intValue() > 0;
    }

    @Override
    public void onInit() {
        // Each new location triggers a settings lookup. switchMapSingle drops a still-running
        // lookup for the previous location, so a slow, outdated response cannot overwrite the
        // cache.
        Observable<Optional<Pair<String, TenantSettings>>> applyLocationContext = locationSubject
                .switchMapSingle(location -> this.applyLocationContext(location.getId()));
        Intrinsics.checkNotNullExpressionValue(applyLocationContext,
                "location\n               \u2026yLocationContext(it.id) }");
        this.addDisposable(ViewUtilsKt.subscribeObservableEmpty(applyLocationContext));
    }

    @Override
    public void runWhenReady(Function0<Unit> f) {
        // The callback runs only after a card is obtained; a null callback simply does nothing on
        // success.
        Disposable onCardObtained = this.paymentMethodManager.get().obtainCard()
                .subscribe( card -> {
                    if (f != null) {
                        f.invoke();
                    }
                }, error -> {
                    this.runOnView(view -> {
                        // Canceling the card flow is silent; any other failure is shown as a PAT
                        // start error.
                        if (!(error instanceof PaymentMethodManager.CanceledError)) {
                            JalriDorView.JalriDorViewDefaults.showPATStartErrorDefault((JalriDorView) view, error.getMessage(), false, 2, null);
                        }
                        return Unit.INSTANCE;
                    });
                });
        Intrinsics.checkNotNullExpressionValue(onCardObtained,
                "paymentMethodManager.get\u2026     }\n                })");
        Disposable disposable = onCardObtained;
        this.addDisposable(disposable);
    }

    @Override
    public void selectMode(JalriDorMode jalriDorMode, Location location) {
        Intrinsics.checkNotNullParameter(jalriDorMode, "orderMode");
        Intrinsics.checkNotNullParameter(location, "location");
        // The mode is pushed before the location, so streams combining both already see the new
        // mode when the location arrives and triggers onInit's lookup.
        this.observePaymentMode().onNext(jalriDorMode);
        locationSubject.onNext(location);
    }

    @Override
    public BehaviorSubject<JalriDorMode> observePaymentMode() {
        return orderModeSubject;
    }

    @Override
    public SingleSubject<CheckoutAction> observeErrors() {
        return resultSubject;
    }

    @Override
    public Observable<Optional<RetrievalBy>> observeRetrievalSettings() {
        return retrievalByStream;
    }

    @Override
    public Observable<Boolean> observeBusy() {
        return loadingState;
    }

    @Override
    public Observable<Boolean> observeEnabled() {
        return submitEnabled;
    }

    @Override
    public void onStartError(String checkNumber) {
        // Stores the text as the check number, which updates submitEnabled and is read by
        // onBackPressed.
        Intrinsics.checkNotNullParameter(checkNumber, "checkNumber");
        this.checkNumberSubject.onNext(checkNumber);
    }

    @Override
    public void startPayment(String tableNumber) {
        // Only records the table number; no request is made here.
        Intrinsics.checkNotNullParameter(tableNumber, "tableNumber");
        tableNumberSubject.onNext(tableNumber);
    }

    @Override
    public void onBackPressed() {
        // Nothing starts until a location and a mode have both been pushed.
        Location location  = locationSubject.getValue();
        if(location == null)
            return;
        String id = location.getId();
        String title = location.getTitle();
        // Blank values become null, so with PAT, table "" and check "A1", the call becomes
        // startPatOrder(id, title, null, "A1").
        String tableNumber = ViewUtilsKt.nullIfBlank(this.tableNumberSubject.getValue());
        String check = ViewUtilsKt.nullIfBlank(this.checkNumberSubject.getValue());
        JalriDorMode mode = this.observePaymentMode().getValue();
        if(mode == null)
            return;
        switch(mode) {
            case PAT:
                startPatOrder(id,title,tableNumber,check);
                break;
            case OTT:
                startOttOrder(id,title,tableNumber);
                break;
            default:break;
        }
    }

    /**
     * A blank table number returns without any feedback, since OTT cannot start without one.
     */
    public final void startOttOrder(final String locationId, final String locationName, final String tableNumber) {
        if(tableNumber == null || StringsKt.isBlank(tableNumber)) {
            return;
        }
        this.withView(view -> {
            Disposable disposable = sdkHelper.getLocation(locationId,null)
                    .doOnSuccess(loc -> {
                        String tableNum = tableNumber;
                        // validate the table number if there is one
                        if(tableNum != null && !StringsKt.isBlank(tableNum)) {
                            // validateTableNumber returns the error instead of throwing it, so it
                            // is rethrown here to fail the Single and reach handleError.
                            Throwable error = this.validateTableNumber(tableNum,loc);
                            if(error != null) {
                                throw sneakyThrow(error);
                            }
                        }
                    })
                    .flatMap(l -> view.checkPermission(locationName)
                            .flatMap(res -> {
                                return (res ? Single.just(l): Single.<Location>error(OrderStartException.UserCanceled.INSTANCE));
                            }))
                    .doOnSuccess(l -> {
                        // Throwing with mask 2 forces cancelable to false, so handleError shows
                        // this message through ShowOttErrorMessage.
                        if(!l.getServices().isOrderToTableEnabled()) {
                            String msg = this.resourceManager.getString(R.string.error_location_ott_disabled);
                            Intrinsics.checkNotNullExpressionValue(msg, "resourceManager.getStrin\u2026or_location_ott_disabled)");
                            throw new OrderStartException.OTTStartException(msg,false,2,null);
                        }
                    })
                    .compose(ErrorHandler.Companion.countProgressSingle(this.loadingCounter))
                    .subscribe(l -> {
                        // The LocationAction carries the validated location and the raw table
                        // number given to this method.
                        this.observeErrors().onSuccess(new CheckoutAction.LocationAction(l,tableNumber,null));
                    },
                    error -> { handleError(error);
                    });
            Intrinsics.checkNotNullExpressionValue(disposable,
                    "sdkHelper.getLocationDet\u2026  }, { handleError(it) })");
            this.addDisposable(disposable);
        });
    }

    public final void startPatOrder(final String locationId, final String locationName, final String tableNumber, final String checkNumber) {
        String tn = tableNumber;
        String cn =  checkNumber;
        // At least one of table and check number is required; without both, nothing happens.
        if((tn == null || StringsKt.isBlank(tn)) &&
                (cn == null || StringsKt.isBlank(cn))) {
            return;
        }
        // The three arguments form the identity of this attempt.
        final StartPATPayload startPATPayload = new StartPATPayload(locationId,tableNumber,checkNumber);
        // The key is kept on the first call and when the same payload is retried. For example, a
        // last payload of (L1, "5", null) and a new one of (L1, "6", null) resets it.
        if(this.lastStartPatPayload != null && !Intrinsics.areEqual(this.lastStartPatPayload, startPATPayload)) {
            this.uuidMap.resetKey();
        }
        this.withView(( view) -> {
            Disposable disposable = this.sdkHelper.getLocation(locationId,null)
                    .doOnSuccess(loc -> {
                        String tableNum = tableNumber;
                        // validate the table number if there is one
                        if(tableNum != null && !StringsKt.isBlank(tableNum)) {
                            Throwable error = this.validateTableNumber(tableNum,loc);
                            if(error != null) {
                                throw sneakyThrow(error);
                            }
                        }
                    })
                    .doOnSuccess(l -> {
                        // Mask 2 makes the exception non-cancelable, so handleError routes it to
                        // ShowPatErrorMessage.
                        if(!l.getServices().isJalriDorEnabled()) {
                            String msg = this.resourceManager.getString(R.string.error_location_ott_disabled);
                            Intrinsics.checkNotNullExpressionValue(msg, "resourceManager.getStrin\u2026or_location_ott_disabled)");
                            throw new OrderStartException.PATStartException(msg,false,2,null);
                        }
                    })
                    .flatMap(loc -> this.applyLocationContext(locationId).map(v -> isMultiPartEnabled(v)))
                    .flatMap(ios -> {
                        // Recorded only once submission begins, so a failed location check does
                        // not change which payload later calls compare against.
                        this.lastStartPatPayload = startPATPayload;
                        // Multipart is requested only when the tenant enables it and no check
                        // number is given. For example, with table "5" and a null check it is
                        // true, and with check "A1" it is false.
                        return this.sdkHelper.submitPayment(locationId,tableNumber,checkNumber,(ios && (checkNumber==null || StringsKt.isBlank(checkNumber))),this.uuidMap,null);
                    }).onErrorResumeNext(err -> {
                        if(err instanceof RestError &&
                                Intrinsics.areEqual(((RestError)err).getErrorCode(),"E-ORD-0317")) {
                            // The location id is kept so handleError can fetch that location's
                            // settings to choose the message.
                            return Single.error(new OrderStartException.OrderNotFoundException(locationId,err.getMessage()));
                        }
                        else if(err instanceof RestError &&
                                Intrinsics.areEqual(((RestError)err).getErrorCode(),"E-ORD-0085")) {
                            // The retry action restarts the whole PAT flow with the same
                            // arguments, so it goes through location checks and the payload
                            // comparison again.
                            return Single.error((new OrderStartException.PaymentMethodRequiredException(
                                    this.resourceManager.getString(R.string.error_card_required_for_pat),
                                    () -> {
                                        this.startPatOrder(locationId,locationName,tableNumber,checkNumber);
                                        return Unit.INSTANCE;
                                    })));
                        }
                        else {
                            return Single.error(err);
                        }
                    })
                    .compose(ErrorHandler.Companion.countProgressSingle(this.loadingCounter))
                    .subscribe(res -> {
                        // The result carries only the id from the submission response.
                        this.observeErrors().onSuccess(new CheckoutAction.OrderAction(res.getId()));
                    }, error -> {
                            handleError(error);
                    });
            Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.getLocationDet\u2026  }, { handleError(it) })");
            this.addDisposable(disposable);
        });
    }

    /**
     * Any missing link in the chain of pair, settings and order-to-table settings counts as
     * multipart disabled.
     */
    private static Boolean isMultiPartEnabled(Optional<Pair<String, TenantSettings>> it) {
        Pair<String, TenantSettings> pair = it.getValue();
        TenantSettings settings;
        OrderToTableSettings orderToTableSettings;
        boolean multiPartEnabled;
        if (pair != null && (settings = pair.getSecond()) != null
                && (orderToTableSettings = settings.getOrderToTableSettings()) != null) {
            multiPartEnabled = orderToTableSettings.isMultiPartEnabled();
        } else {
            multiPartEnabled = false;
        }
        return multiPartEnabled;
    }

    /**
     * A blank number and an unavailable zone produce the same message, so the user cannot tell
     * these two cases apart.
     */
    public final Throwable validateTableNumber(String tableNumber, Location location) {
        if(tableNumber == null || StringsKt.isBlank(tableNumber)) {
            Throwable throwable = new OrderStartException.TableNumberValidationFailedException(this.resourceManager.getString(R.string.error_table_number_invalid));

            return throwable;
        }
        else if(!LocationHelper.INSTANCE.isZoneAvailable(location,tableNumber)) {
            Throwable throwable = new OrderStartException.TableNumberValidationFailedException(this.resourceManager.getString(R.string.error_table_number_invalid));

            return throwable;
        }
        else {
            return null;
        }
    }

    /**
     * A blank id gives absent with no request. An id matching the cache replays the stored pair
     * without a request or a loading count. Any other id fetches settings and replaces the cache.
     */
    public final Single<Optional<Pair<String,TenantSettings>>> applyLocationContext(String locationId) {
        Single result;
        if((locationId == null || StringsKt.isBlank(locationId))) {
            Single applyLocation = Single.just(Optional.Companion.absent());
            Intrinsics.checkNotNullExpressionValue(applyLocation, "{\n                Single\u2026l.absent())\n            }");
            result = applyLocation;
        } else {
            String cc1 = null;
            Optional<Pair<String,TenantSettings>> cachedValue = tenantSettingsSubject.getValue();
            if(cachedValue != null) {
                Pair<String,TenantSettings> t = cachedValue.getValue();
                cc1 = t != null ? t.getFirst() : null;
            }
            // A null cache key never equals a non-blank id, so an empty or absent cache always
            // leads to a fetch.
            if(!Intrinsics.areEqual(cc1, locationId)) {
                Single tenantConfig = sdkHelper.getTenantSettings(this.configDataManager.getTenantId(),(String)locationId)
                        .compose(ErrorHandler.Companion.countProgressSingle(this.loadingCounter))
                        .map(it -> ViewUtilsKt.toOptionalValue(TuplesKt.to(locationId, it)))
                        .doOnSuccess(t -> this.tenantSettingsSubject.onNext(t))
                        .doOnError(e -> this.handleError(new OrderStartException.ApplyLocationContextFailed(e.getMessage())));
                Intrinsics.checkNotNullExpressionValue(tenantConfig, "{\n                sdkHel\u2026          }\n            }");
                result = tenantConfig;
            } else {
                // take(1) on a BehaviorSubject emits its current value at once, and this branch is
                // reached only when that value matches the id.
                Single cached = tenantSettingsSubject.take(1L).singleOrError();
                Intrinsics.checkNotNullExpressionValue(cached, "{\n                locati\u2026leOrError()\n            }");
                result = cached;
            }
        }
        return result;
    }

    /**
     * Branches are tried in order and the first match wins. A retryable CheckInError, a cancelable
     * OTT or PAT exception, and a TableNumberValidationFailedException all fall through to the
     * generic error.
     */
    public final void handleError(Throwable e) {
        e.printStackTrace();
        if(e instanceof CheckInManager.CheckInError && !((CheckInManager.CheckInError)e).getRetryable()) {
            this.runOnView(new StartOrderInputDialogPresenter$ShowErrorMessage(e));
        } else if(e instanceof OrderStartException.OTTStartException && !((OrderStartException.OTTStartException)e).getCancelable()) {
            this.runOnView(new StartOrderInputDialogPresenter$ShowOttErrorMessage(e));
        } else if(e instanceof OrderStartException.PATStartException && !((OrderStartException.PATStartException)e).getCancelable()) {
            this.runOnView(new StartOrderInputDialogPresenter$ShowPatErrorMessage(e));
        } else if(e instanceof OrderStartException.OrderNotFoundException) {
            String locId = ((OrderStartException.OrderNotFoundException)e).getLocationId();
            String msg = e.getMessage();
            // A null message is replaced by the generic text resource, since the later display
            // needs a string.
            if(msg == null) {
                msg = this.resourceManager.getString(R.string.error_abstract);
                Intrinsics.checkNotNullExpressionValue(msg, "resourceManager.getString(R.string.error_abstract)");
            }
            this.applyLocationContextAndSubscribe(locId,msg);
        } else if(e instanceof OrderStartException.ApplyLocationContextFailed) {
            this.runOnView(new StartOrderInputDialogPresenter$ShowLocationContextError(e));
        } else if(!(e instanceof OrderStartException.UserCanceled)) {
            if(e instanceof OrderStartException.PaymentMethodRequiredException) {
                this.runOnView(new StartOrderInputDialogPresenter$ShowPaymentRequiredError(e));
            } else {
                this.runOnView(new StartOrderInputDialogPresenter$ShowGenericError(e));
            }
        }
    }

    public final void applyLocationContextAndSubscribe(String location, String defaultErrorText) {
        // If the location has no settings, extractTenantSettings fails and that failure returns to
        // handleError, which shows the generic error.
        Disposable disposable = this.applyLocationContext(location)
                .map(StartOrderInputDialogPresenter::extractTenantSettings)
                .subscribe(config -> this.showNoTableCheckMessage(defaultErrorText, config),
                        error -> this.handleError(error));
        Intrinsics.checkNotNullExpressionValue(disposable, "applyLocationContext(loc\u2026  }, { handleError(it) })");
        this.addDisposable(disposable);
    }

    private static TenantSettings extractTenantSettings(Optional<Pair<String, TenantSettings>> it) {
        Pair<String, TenantSettings> pair = it.getValue();
        TenantSettings settings;
        if (pair != null) {
            settings = pair.getSecond();
        } else {
            settings = null;
        }
        // Fails when the Optional is absent or holds null settings, turning a missing
        // configuration into an error for the subscriber.
        Intrinsics.checkNotNull(settings);
        return settings;
    }

    // Shows the configured "no table check found" page when there is one, the plain message otherwise
    private void showNoTableCheckMessage(String defaultErrorText, TenantSettings settings) {
        JalriDorSettings jalriDorSettings = settings.getJalriDorSettings();
        String noTableCheckFoundUrl;
        if (jalriDorSettings != null) {
            noTableCheckFoundUrl = jalriDorSettings.getNoTableCheckFoundUrl();
        } else {
            noTableCheckFoundUrl = null;
        }
        // A blank URL counts as no URL, so the plain PAT error is shown.
        if (noTableCheckFoundUrl == null || StringsKt.isBlank(noTableCheckFoundUrl)) {
            this.runOnView(view -> {
                JalriDorView.JalriDorViewDefaults.showPATStartErrorDefault((JalriDorView) view, defaultErrorText, false, 2, null);
                return Unit.INSTANCE;
            });
        } else {
            // The error text is the first argument and the configured URL the second.
            this.runOnView(view -> {
                ((JalriDorView) view).showMessageWithTitle(defaultErrorText, noTableCheckFoundUrl);
                return Unit.INSTANCE;
            });
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T{
        // The unchecked cast adds no runtime check, so the original Throwable is thrown as it is.
        // Callers write "throw sneakyThrow(...)" so the lambda body ends in a throw; the declared
        // return value is never produced.
        throw (T) exception;
    }

    /**
     * Value key for one PAT start attempt. Only locationId must be non-null, while table and check
     * may each be null.
     */
    public static final class StartPATPayload {

        public final String tableNumber;
        public final String checkNumber;
        public final String locationId;

        public StartPATPayload(String locationId, String tableNumber, String checkNumber) {
            Intrinsics.checkNotNullParameter(locationId, "locationId");
            this.locationId = locationId;
            this.tableNumber = tableNumber;
            this.checkNumber = checkNumber;
        }

        @Override
        public boolean equals(Object other) {
            // Equality requires all three fields to match, with null equal to null.
            if(this == other) {
                return true;
            }
            else if(!(other instanceof StartPATPayload)) {
                return false;
            }
            else {
                StartPATPayload that = (StartPATPayload)other;
                if(!Intrinsics.areEqual(this.locationId, that.locationId)) {
                    return false;
                }
                else if(!Intrinsics.areEqual(this.tableNumber, that.tableNumber)) {
                    return false;
                }
                else {
                    return Intrinsics.areEqual(this.checkNumber, that.checkNumber);
                }
            }
        }

        @Override
        public int hashCode() {
            // Null fields add 0. For location "a" (hash 97) with both numbers null, the result is
            // (97 * 31 + 0) * 31 + 0 = 93217.
            int locationHash = this.locationId.hashCode();
            int result = (locationHash * 31 + (this.tableNumber == null ? 0 : this.tableNumber.hashCode())) * 31
                    + (this.checkNumber == null ? 0 : this.checkNumber.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "StartPATPayload(locationId=" + this.locationId + ", tableNumber=" + this.tableNumber + ", checkNumber=" + this.checkNumber + ')';
        }
    }

    /**
     * Unchecked, so these errors can be thrown from Rx callbacks and matched by type in
     * handleError.
     */
    public static abstract  class OrderStartException extends RuntimeException {

        public OrderStartException(String message) {
            super(message);
        }

        public static final class UserCanceled extends OrderStartException {
            /**
             * One shared instance is enough because handleError checks only the type and never
             * reads its fields.
             */
            public final static OrderStartException.UserCanceled INSTANCE;

            private UserCanceled() {
                super("User Canceled");
            }

            static {
                OrderStartException.UserCanceled instance = new OrderStartException.UserCanceled();
                INSTANCE = instance;
            }
        }

        /**
         * handleError has no dedicated branch for this type, so it is shown through the generic
         * error path.
         */
        public static final class TableNumberValidationFailedException extends OrderStartException {
            public TableNumberValidationFailedException(String message) {
                super(message);
            }

        }

        /**
         * Keeps only the underlying error's message, not the error itself.
         */
        public static final class ApplyLocationContextFailed extends OrderStartException {
            public ApplyLocationContextFailed(String message) {
                super(message);

            }

        }

        public static final class PaymentMethodRequiredException extends OrderStartException {
            /**
             * Invoked by the view's confirmation to rerun the same PAT start.
             */
            public final Function0<Unit> retryAction;

            public PaymentMethodRequiredException(String message, Function0<Unit> retryAction) {
                super(message);
                this.retryAction = retryAction;
            }

            public final Function0<Unit> getRetryAction() {
                return this.retryAction;
            }
        }

        public static final class OrderNotFoundException extends OrderStartException {
            public final String locationId;
            public OrderNotFoundException(String locationId, String message) {
                super(message);
                // The id must be non-null because handleError uses it to fetch settings for the
                // message.
                Intrinsics.checkNotNullParameter(locationId, "locationId");
                this.locationId = locationId;
            }

            public final String getLocationId() {
                return this.locationId;
            }
        }

        public static final class PATStartException extends OrderStartException {
            /**
             * When true, handleError skips the PAT branch and shows the generic error instead.
             */
            public final boolean cancelable;

            public PATStartException(String message, boolean cancelable, int mask,
                                     DefaultConstructorMarker marker) {
                // Bit 2 of the mask ignores the passed flag, so (msg, true, 2, null) gives false,
                // while (msg, true, 0, null) gives true.
                this(message,(mask & 2) != 0 ? false : cancelable);
            }

            public PATStartException(String message, boolean cancelable) {
                super(message);
                Intrinsics.checkNotNullParameter(message, "message");
                this.cancelable = cancelable;
            }

            public final boolean getCancelable() {
                return this.cancelable;
            }

        }

        public static final class OTTStartException extends OrderStartException {
            /**
             * When true, handleError skips the OTT branch and shows the generic error instead.
             */
            public final boolean cancelable;

            public OTTStartException(String message, boolean cancelable, int mask,
                                     DefaultConstructorMarker marker) {
                // Bit 2 of the mask forces false; with mask 0, the given flag is kept.
                this(message,(mask & 2) != 0 ? false : cancelable);
            }

            public OTTStartException(String message, boolean cancelable) {
                super(message);
                Intrinsics.checkNotNullParameter(message, "message");
                this.cancelable = cancelable;
            }

            public final boolean getCancelable() {
                return this.cancelable;
            }

        }
    }
}
