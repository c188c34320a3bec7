/*
 * Supplies views for a module that shows the signed-in user's awards. load() reads the current
 * check-in's location id from storage, fetches awards for it through the API repository, sorts
 * them by descending priority and stores them in the awards list on the main thread. The loading
 * flag and that list are shared with getCount and instantiateItem, which use them to decide
 * whether each slot shows an award, a loading card or one of three placeholders. Every load
 * subscription is kept in a composite disposable.
 */
package ui.modules;

import android.view.View;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.view.BannerSize;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ui.home.ModuleViewFactory;

public final class AwardsModuleAdapter implements ModuleSource {

    public static final Companion Companion = new Companion(null);

    public final TenantSettingsRepository configManager;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public final ModuleViewFactory itemFactory;

    /**
     * True from subscription until the load pipeline terminates; instantiateItem reads it to show
     * a loading card instead of the empty placeholder while no awards are held.
     */
    public final AtomicBoolean loading;

    public final com.dorvono.peppersdk.model.view.Module module;

    public final PepperStorageHelper storage;

    public final PepperApiRepository sdk;

    /**
     * Replaced wholesale on each successful load and emptied on error; within load() it is changed
     * only in callbacks observed on the main thread.
     */
    public final List<Award> awards = new ArrayList();

    /**
     * Fixed from the DOUBLE banner size, independent of the module's own display settings.
     */
    public final int itemsPerWidth = BannerSize.DOUBLE.getItemsPerWidth();

    public AwardsModuleAdapter(PepperApiRepository pepperSdk, com.dorvono.peppersdk.model.view.Module module, ModuleViewFactory moduleItemFactory, PepperStorageHelper storageHelper, TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(pepperSdk, "pepperSdk");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.sdk = pepperSdk;
        this.module = module;
        this.itemFactory = moduleItemFactory;
        this.storage = storageHelper;
        this.configManager = configDataManager;
        this.loading = new AtomicBoolean(false);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Runs on subscription: raises the loading flag and notifies the caller at once, so the
     * callback fires both at the start and, through onLoadFinished, at the end of every load.
     */
    public static final void onLoadStarted(AwardsModuleAdapter this$0, ModuleSource.LoadCallback callback, Disposable disposable) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        this$0.loading.set(true);
        callback.onComplete();
    }

    /**
     * Called from doFinally, so it runs after success, error or disposal, and always clears the
     * flag before the second notification.
     */
    public static final void onLoadFinished(AwardsModuleAdapter this$0, ModuleSource.LoadCallback callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        this$0.loading.set(false);
        callback.onComplete();
    }

    /**
     * Replaces the held awards with the sorted list; doFinally runs after this, so the final
     * notification already sees the new data.
     */
    public static final void onAwardsLoaded(AwardsModuleAdapter this$0, List awards) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.awards.clear();
        List<Award> list = this$0.awards;
        Intrinsics.checkNotNullExpressionValue(awards, "awards");
        list.addAll(awards);
    }

    /**
     * Prints the failure and empties the list, so after an error instantiateItem shows the bare
     * placeholder rather than stale awards.
     */
    public static final void onAwardsError(AwardsModuleAdapter this$0, Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        error.printStackTrace();
        this$0.awards.clear();
    }

    /**
     * Wraps the possibly null location id in Optional because a Single cannot emit null; with no
     * current check-in the value is empty.
     */
    public static final Optional fetchLocationId(AwardsModuleAdapter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckIn currentCheckIn = this$0.storage.getCurrentCheckIn();
        return ViewUtilsKt.toOptionalValue(currentCheckIn != null ? currentCheckIn.getLocationId() : null);
    }

    /**
     * Unwraps the Optional, so getAwards receives null when there is no check-in location; the
     * second argument is always null here.
     */
    public static final SingleSource<? extends List> fetchAwards(AwardsModuleAdapter this$0, Optional it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.sdk.getAwards((String) it.getValue(), null);
    }

    // Highest priority first
    public static final List sortByPriority(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.sortedWith(it, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // Arguments are swapped to sort descending: priorities 1, 5, 3 come out as 5, 3,
                // 1. sortedWith returns a new, stably sorted list, so equal priorities keep their
                // fetched order.
                return ComparisonsKt.compareValues(((Award) second).getPriority(), ((Award) first).getPriority());
            }
        });
    }

    public final User getUser() {
        if (isLoggedIn()) {
            return this.storage.getUser();
        }
        return null;
    }

    public final boolean isLoggedIn() {
        return this.storage.isLoggedIn();
    }

    /**
     * True only when configManager.isSquareLoyalty() holds, a user is signed in, and that user's
     * external loyalty id is null or blank; a signed-out user yields false here and is caught by
     * the login checks instead.
     */
    public final boolean isLoyaltyIdMissing() {
        if (this.configManager.isSquareLoyalty()) {
            User user = getUser();
            boolean loyaltyIdMissing = false;
            if (user != null) {
                String externalLoyaltyId = user.getExternalLoyaltyId();
                if (externalLoyaltyId == null || StringsKt.isBlank(externalLoyaltyId)) {
                    loyaltyIdMissing = true;
                }
            }
            if (loyaltyIdMissing) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        int size;
        // One slot holds the placeholder or loading card when there is nothing to page through;
        // otherwise one slot per award, capped at 30. Example: logged in with 45 awards gives 30,
        // logged out gives 1.
        if (!isLoggedIn() || this.awards.size() == 0 || isLoyaltyIdMissing()) {
            size = 1;
        } else {
            size = this.awards.size();
        }
        return Math.min(size, 30);
    }

    @Override
    public int getItemsPerWidth() {
        return this.itemsPerWidth;
    }

    @Override
    public void load(final ModuleSource.LoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Logged-out users trigger no request; the callback fires once, immediately.
        if (!isLoggedIn()) {
            callback.onComplete();
            return;
        }
        // fromCallable runs on the IO scheduler via subscribeOn, the awards request is chained
        // from it, sorting moves to the computation scheduler, and results arrive on the main
        // thread where the list and flag are updated.
        Disposable loadDisposable = Single.fromCallable(() -> fetchLocationId(this)).subscribeOn(Schedulers.io())
                .flatMap(optional -> fetchAwards(this, optional))
                .observeOn(Schedulers.computation()).map(list -> sortByPriority(list)).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onLoadStarted(this, callback, disposable))
                .doFinally(() -> onLoadFinished(this, callback))
                .subscribe(list -> onAwardsLoaded(this, list), error -> onAwardsError(this, error));
        Intrinsics.checkNotNullExpressionValue(loadDisposable, "fromCallable {\n         \u2026                       })");
        // Kept so the pending request can be disposed together with the adapter's other
        // subscriptions.
        this.disposables.add(loadDisposable);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        Intrinsics.checkNotNullParameter(collection, "collection");
        // Order matters: login is checked before the loyalty id, and the award list is indexed
        // only in the final branch, when it is non-empty.
        if (!isLoggedIn()) {
            view = this.itemFactory.createAwardsPlaceholder(collection);
        } else if (isLoyaltyIdMissing()) {
            view = this.itemFactory.createExternalAwardsPlaceholder(collection);
        } else if (this.awards.size() == 0) {
            // With no awards, the loading flag separates an in-flight request (card item) from a
            // finished empty or failed one (bare placeholder).
            if (this.loading.get()) {
                view = this.itemFactory.createCardItem(collection);
            } else {
                view = this.itemFactory.createBareAwardsPlaceholder(collection);
            }
        } else {
            view = this.itemFactory.createAwardView(this.awards.get(position), collection);
        }
        collection.addView(view);
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
