/*
 * Drives the start-tab screen: at init it checks for a current order, and on user actions it
 * either joins an order for the location with a pin or opens a new one. Each action subscribes to
 * a call on PepperApiRepository and records analytics in doOnSuccess or doOnError. It then reports
 * the outcome to the view by passing an OpenTabView callback to whenAttached. The join and open
 * actions both read the shared locationId field, so setLocationId has to run before they do
 * anything. Every subscription goes to addDisposable. Failures become StartTabError variants,
 * whose text falls back to string resources when the throwable has no message.
 */
package app.opentab;

import android.annotation.SuppressLint;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError;
import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.theporter.app.R;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.optional.Optional;

import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 * Presenter extending [OpenTabPresenter].
 * Adds functionality to handle joining an existing tab with its pin.
 */
@SuppressLint("CheckResult")
public final class OpenOrDranoLioPresenter extends OpenTabPresenter {
    /**
     * Source of the three remote calls used here: observeCurrentOrder at init, loadOrder for
     * joining with a pin, and fetchOrder for opening a new tab.
     */
    @NotNull
    public final PepperApiRepository sdkHelper;
    /**
     * Builds the progress dialog that is passed into loadOrder and fetchOrder; the presenter
     * itself never shows or hides that dialog.
     */
    @NotNull
    public final ProgressDialogFactory loadingManager;
    /**
     * Used only for fallback error text: error_create_tab when a PepperError has no message, and
     * error_abstract for other failures or message-less errors in the init check.
     */
    @NotNull
    public final AppResources resourceManager;
    /**
     * Read only in openTabClicked, where a null payment card stops a new tab from being opened.
     */
    @NotNull
    public final PepperStorageHelper storageHelper;
    /**
     * Stays null until setLocationId is called; while it is null, dranoLioClicked, dranoLio and
     * openTabClicked return without doing anything or showing anything.
     */
    @Nullable
    public String locationId;

    /**
     * Each dependency is null-checked at once, so a missing binding fails when the presenter is
     * built rather than on the first user action.
     */
    public OpenOrDranoLioPresenter(@NotNull PepperApiRepository sdkHelper, @NotNull ProgressDialogFactory loadingManager, @NotNull AppResources resourceManager, @NotNull PepperStorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        this.storageHelper = storageHelper;
    }

    /**
     * Checks whether the user already has an open tab.
     */
    public final void checkExistingTab() {
        // The instance is captured so the static handlers below receive it as their this$0
        // argument.
        final OpenOrDranoLioPresenter openOrDranoLioPresenter = this;
        // observeCurrentOrder is called with null; values go to onExistingTabChecked, and errors
        // go to showGenericError rather than to the join or open error paths.
        Disposable disposable = sdkHelper.observeCurrentOrder(null)
                .subscribe(tabOptional -> onExistingTabChecked(openOrDranoLioPresenter, tabOptional),
                        error -> showGenericError(openOrDranoLioPresenter, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.checkIfUserHas\u2026          }\n            }");
        addDisposable(disposable);
    }

    /**
     * An empty Optional means there is no current order, and the method returns without touching
     * the view. A present OrderV4 is reported as UserHasTabError carrying its id.
     */
    public static final void onExistingTabChecked(OpenOrDranoLioPresenter this$0, Optional tabOptional) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tabOptional, "tabOptional");
        // getValue yields null for an absent Optional, and the cast lets that null through to the
        // check below.
        final OrderV4 tab = (OrderV4) tabOptional.getValue();
        if (tab == null) {
            return;
        }
        this$0.whenAttached(new Function1() {
            public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String id = tab.getId();
                // The order must have an id; a null id throws here instead of building the error.
                Intrinsics.checkNotNullExpressionValue(id, "tab.id");
                $this$runOnView.showStartTabError(new OpenOrDranoLioContract.StartTabError.UserHasTabError(id));
            }

            // Kotlin's Function1 must return a value, so invoke forwards to runOnView and returns
            // Unit.INSTANCE; every callback in this class uses the same shape.
            @Override
            public Object invoke(Object obj) {
                runOnView((OpenTabView) obj);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void dranoLioClicked() {
        String locationId = this.locationId;
        if (locationId == null) {
            return;
        }
        // This only asks the view for pin entry; the join itself starts in dranoLio once a pin is
        // submitted.
        whenAttached(new Function1() {
            public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                $this$runOnView.showPinEntry();
            }

            @Override
            public Object invoke(Object obj) {
                runOnView((OpenTabView) obj);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean validatePin(@NotNull String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Only the length is checked: "1234" and "12ab" both pass, while "123" and "12345" fail. A
        // failing pin makes dranoLio return with nothing shown.
        return pin.length() == 4;
    }

    @Override
    public void dranoLio(@NotNull final String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // A local copy is taken, so the id checked for null is the same one passed to loadOrder.
        String locationId = this.locationId;
        if (locationId == null) {
            return;
        }
        boolean isValid = validatePin(pin);
        if (!isValid) {
            return;
        }
        ProgressDialogFactory progressDialogFactory = this.loadingManager;
        final OpenOrDranoLioPresenter openOrDranoLioPresenter = this;
        // The progress dialog uses R.string.progress_joining_tab and is handed to dranoLio. Success
        // and failure are also reported to analytics through trackDranoLioSuccess and
        // trackDranoLioError.
        Disposable disposable = sdkHelper.loadOrder(locationId, pin, ProgressDialogFactory.createDialogFromResIdsDefaults(progressDialogFactory, R.string.progress_joining_tab, 0, false, null, 10, null))
                .doOnSuccess(order -> trackDranoLioSuccess(order))
                .doOnError(error -> trackDranoLioError(error))
                .subscribe(order -> onTabJoined(openOrDranoLioPresenter, order),
                        error -> onDranoLioFailed(openOrDranoLioPresenter, pin, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.dranoLio(locati\u2026r(it, pin)\n            })");
        // As with every request here, the subscription is handed to addDisposable in
        // OpenTabPresenter.
        addDisposable(disposable);
    }

    /**
     * RxJava runs doOnSuccess before the subscriber, so the join is counted before onTabJoined
     * updates the view; the order itself is not read.
     */
    public static final void trackDranoLioSuccess(OrderV4 order) {
        AnalyticsTracker.instance.trackTabJoinSuccess();
    }

    /**
     * Passes the throwable's message, which may be null, straight to analytics; this runs before
     * onDranoLioFailed.
     */
    public static final void trackDranoLioError(Throwable error) {
        AnalyticsTracker.instance.trackTabJoinError(error.getMessage());
    }

    /**
     * A successful join reports the order's id through onTabOpened, the same view call used after
     * a new tab is opened.
     */
    public static final void onTabJoined(OpenOrDranoLioPresenter this$0, final OrderV4 order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(order, "order");
        this$0.whenAttached(new Function1() {
            public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String id = order.getId();
                Intrinsics.checkNotNullExpressionValue(id, "order.id");
                $this$runOnView.onTabOpened(id);
            }

            @Override
            public Object invoke(Object obj) {
                runOnView((OpenTabView) obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The error type decides the text. A PepperError shows its own message, or error_create_tab
     * when it has none, and keeps the throwable. Any other throwable, such as an IOException,
     * shows error_abstract and passes null as the error. Both cases carry the pin the user typed.
     */
    public final void showJoinError(final Throwable error, final String pin) {
        if (error instanceof PepperError) {
            whenAttached(new Function1() {
                public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    String message = error.getMessage();
                    if (message == null) {
                        message = OpenOrDranoLioPresenter.this.resourceManager.getString(R.string.error_create_tab);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getStrin\u2026.string.error_create_tab)");
                    }
                    $this$runOnView.showStartTabError(new StartTabError.DranoLioError(message, error, pin));
                }

                @Override
                public Object invoke(Object obj) {
                    runOnView((OpenTabView) obj);
                    return Unit.INSTANCE;
                }
            });
        } else {
            whenAttached(new Function1() {
                public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    String it = OpenOrDranoLioPresenter.this.resourceManager.getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(it, "resourceManager.getString(R.string.error_abstract)");
                    $this$runOnView.showStartTabError(new StartTabError.DranoLioError(it, null, pin));
                }

                @Override
                public Object invoke(Object obj) {
                    runOnView((OpenTabView) obj);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * The pin comes from dranoLio, so the error shown can carry what the user entered.
     */
    public static final void onDranoLioFailed(OpenOrDranoLioPresenter this$0, String pin, Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pin, "$pin");
        Intrinsics.checkNotNullExpressionValue(error, "it");
        this$0.showJoinError(error, pin);
    }

    @Override
    public void setLocationId(@NotNull String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // Overwrites any earlier id; later clicks act on whichever value was set last.
        this.locationId = locationId;
    }

    @Override
    public void openTabClicked() {
        String locationId = this.locationId;
        boolean hasLocation = false;
        // Unlike joining, opening also needs StringsKt.isBlank(locationId) to be false, not just a non-null
        // id.
        if (locationId != null && !StringsKt.isBlank(locationId)) {
            hasLocation = true;
        }
        if (!hasLocation) {
            return;
        }
        // When the card is missing, the view gets PaymentMethodRequiredError instead, and no
        // request is made and no progress dialog is built.
        if (this.storageHelper.getPaymentCard() == null) {
            whenAttached(new Function1() {
                public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    $this$runOnView.showStartTabError(new StartTabError.PaymentMethodRequiredError());
                }

                @Override
                public Object invoke(Object obj) {
                    runOnView((OpenTabView) obj);
                    return Unit.INSTANCE;
                }
            });
        } else {
            ProgressDialogFactory progressDialogFactory = this.loadingManager;
            final OpenOrDranoLioPresenter openOrDranoLioPresenter = this;
            // Same shape as the join: a progress dialog with progress_opening_new_tab, then
            // analytics in doOnSuccess or doOnError ahead of onNewTabOpened or onOpenTabFailed.
            Disposable disposable = this.sdkHelper.fetchOrder(locationId, null, ProgressDialogFactory.createDialogFromResIdsDefaults(progressDialogFactory, R.string.progress_opening_new_tab, 0, false, null, 10, null))
                    .doOnSuccess(order -> trackOpenTabSuccess(order))
                    .doOnError(error -> trackOpenTabError(error))
                    .subscribe(order -> onNewTabOpened(openOrDranoLioPresenter, order),
                            error -> onOpenTabFailed(openOrDranoLioPresenter, error));
            Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.openTab(locati\u2026abError(it)\n            }");
            addDisposable(disposable);
        }
    }

    /**
     * Counts a tab-open success; like the join tracker, it ignores the order.
     */
    public static final void trackOpenTabSuccess(OrderV4 order) {
        AnalyticsTracker.instance.trackTabOpenSuccess();
    }

    /**
     * The message may be null and is passed on unchanged.
     */
    public static final void trackOpenTabError(Throwable error) {
        AnalyticsTracker.instance.trackTabOpenError(error.getMessage());
    }

    /**
     * Behaves like onTabJoined: the view gets the new order's id through onTabOpened, and a null
     * id throws.
     */
    public static final void onNewTabOpened(OpenOrDranoLioPresenter this$0, final OrderV4 order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(order, "order");
        this$0.whenAttached(new Function1() {
            public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String id = order.getId();
                Intrinsics.checkNotNullExpressionValue(id, "order.id");
                $this$runOnView.onTabOpened(id);
            }

            @Override
            public Object invoke(Object obj) {
                runOnView((OpenTabView) obj);
                return Unit.INSTANCE;
            }
        });
    }

    public static final void onOpenTabFailed(OpenOrDranoLioPresenter this$0, Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(error, "it");
        this$0.showOpenTabError(error);
    }

    /**
     * Mirrors showJoinError but builds OpenTabError, which has no pin. A PepperError keeps its
     * message, or error_create_tab when it has none, and the throwable. Anything else shows
     * error_abstract with a null error.
     */
    public final void showOpenTabError(final Throwable error) {
        if (error instanceof PepperError) {
            whenAttached(new Function1() {
                public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    String message = error.getMessage();
                    if (message == null) {
                        message = OpenOrDranoLioPresenter.this.resourceManager.getString(R.string.error_create_tab);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getStrin\u2026.string.error_create_tab)");
                    }
                    $this$runOnView.showStartTabError(new StartTabError.OpenTabError(message, error));
                }

                @Override
                public Object invoke(Object obj) {
                    runOnView((OpenTabView) obj);
                    return Unit.INSTANCE;
                }
            });
        } else {
            whenAttached(new Function1() {
                public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    String it = OpenOrDranoLioPresenter.this.resourceManager.getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(it, "resourceManager.getString(R.string.error_abstract)");
                    $this$runOnView.showStartTabError(new StartTabError.OpenTabError(it, null));
                }

                @Override
                public Object invoke(Object obj) {
                    runOnView((OpenTabView) obj);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onInit() {
        checkExistingTab();
    }

    /**
     * Used only for failures of observeCurrentOrder. It ignores the error type: any throwable with
     * a message shows that message, and one without a message shows error_abstract.
     */
    public static final void showGenericError(final OpenOrDranoLioPresenter this$0, final Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.whenAttached(new Function1() {
            public final void runOnView(@NotNull OpenTabView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String message = error.getMessage();
                if (message == null) {
                    message = this$0.resourceManager.getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                }
                $this$runOnView.showStartTabError(new StartTabError.GenericError(message));
            }

            @Override
            public Object invoke(Object obj) {
                runOnView((OpenTabView) obj);
                return Unit.INSTANCE;
            }
        });
    }
}
