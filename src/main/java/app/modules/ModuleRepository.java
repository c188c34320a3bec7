/*
 * Fetches screen layouts and their modules from the SDK, caches them in LayoutCache, and registers
 * renderers and UI properties with TemplatedUiSettings for a given fragment class.
 * fetchActiveLayout gets the screens, saves them, and falls back to cached screens on failure. It
 * then loads the anchor declaration, whose templated modules each pass through getModule. Every
 * failure that falls back to cached data sets a shared AtomicBoolean, so the Boolean results come
 * out false even though content was shown. A module is fetched again when it is not cached, is
 * flagged stale by a ModuleTypeEvent, or a reload is requested; otherwise it is read from the
 * cache.
 */
package app.modules;

import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleDeclaration;
import com.dorvono.peppersdk.model.view.ModuleItem;
import com.dorvono.peppersdk.model.view.Screens;
import com.dorvono.peppersdk.model.view.Style;
import com.theporter.app.R;

import app.api.service.LayoutCache;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.Logger;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;
import app.debug.FieldStore;
import app.main.MainFragment;
import styles.SimpleOptionStyle;
import app.ui.theme.ModuleListModel;
import app.ui.theme.TemplatedUiSettings;

import eventbus.EventBus;
import eventbus.Produce;

import events.Events;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleRepository {
    public final EventBus eventBus;
    public final LayoutCache layoutsCache;
    public final AppResources resources;
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    // Modules flagged here are fetched again instead of being served from the cache.
    public final Map<String, Boolean> staleModules;
    public final TemplatedUiSettings uiSettings;
    /**
     * Read once from resources and passed as the tenant to every SDK call.
     */
    public final String tenantId;

    public ModuleRepository(AppResources resourceManager, TemplatedUiSettings templatedUiSettings, PepperApiRepository sdkHelper, LayoutCache layoutsCache, EventBus eventBus, PepperStorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(layoutsCache, "layoutsCache");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.resources = resourceManager;
        this.uiSettings = templatedUiSettings;
        this.sdkHelper = sdkHelper;
        this.layoutsCache = layoutsCache;
        this.eventBus = eventBus;
        this.storageHelper = storageHelper;
        // A concurrent map, since flags are cleared inside getModule's io-scheduler chain while
        // events set them on the event bus.
        this.staleModules = new ConcurrentHashMap();
        String string = resourceManager.getString(R.string.tenantId);
        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.tenantId)");
        this.tenantId = string;
        // Cached anchor modules are applied before registering for events, so the UI has content
        // before any network load; layoutsCache and uiSettings must already be assigned above.
        loadCachedModules();
        eventBus.register(this);
    }

    public final boolean isModuleStale(String moduleId) {
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        // A missing entry yields null, which is not equal to true, so unknown ids count as fresh.
        return Intrinsics.areEqual((Object) this.staleModules.get(moduleId), (Object) true);
    }

    /**
     * z true flags the id and false removes it; ConcurrentHashMap rejects null keys, so str must
     * be non-null.
     */
    public final void markModuleStale(String str, boolean z) {
        if (z) {
            this.staleModules.put(str, true);
        } else {
            this.staleModules.remove(str);
        }
    }

    public final boolean isTemplated(ModuleDeclaration declaration) {
        return declaration.getStyle() == Style.MODULE_TEMPLATED;
    }

    public final boolean isSimpleFixed(ModuleDeclaration declaration) {
        return declaration.getStyle() == Style.SIMPLE_FIXED;
    }

    /**
     * Rebuilds the module with its items sorted by ascending index, and null items stay null. For
     * example, item indexes 3, 1, null become null, 1, 3, because compareValues puts null first;
     * items with equal indexes keep their order because sortedWith is stable.
     */
    public static final Module sortModuleItems(Module module) {
        Intrinsics.checkNotNullParameter(module, "it");
        List items;
        return new Module(module.getId(), module.getIndex(), module.getType(), module.getTitle(), module.getDisplay(), module.getSecondaryAction(), (items = module.getItems()) != null ? CollectionsKt.sortedWith(items, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(((ModuleItem) a).getIndex(), ((ModuleItem) b).getIndex());
            }
        }) : null, module.getProperties());
    }

    /**
     * Fallback for any failure in getModule: it logs the error, flags hadError, and serves the
     * cached copy, which may be stale. With nothing cached, the Single errors with the localized
     * update-error text.
     */
    public static final SingleSource<Module> recoverModuleLoad(String id, AtomicBoolean hadError, ModuleRepository this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(hadError, "$hadError");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.INSTANCE.logError("Failed to load module: " + id, it);
        hadError.set(true);
        return this$0.layoutsCache.hasModule(id) ? Single.just(this$0.layoutsCache.getModule(id)) : Single.error((Throwable) new RuntimeException(this$0.resources.getString(R.string.error_updating_content)));
    }

    /**
     * Merges one module's fallback flag into the declaration-wide flag; compareAndSet only ever
     * moves it from false to true, so a single fallback keeps the whole load marked as failed.
     */
    public static final Module unpackModuleResult(AtomicBoolean hadError, Pair pair) {
        Intrinsics.checkNotNullParameter(hadError, "$hadError");
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Module module = (Module) pair.component1();
        Boolean hadCacheErrorWhenFetchingModule = (Boolean) pair.component2();
        if (hadCacheErrorWhenFetchingModule.booleanValue()) {
            hadError.compareAndSet(false, true);
        }
        return module;
    }

    /**
     * Reads the check-in location on the io scheduler, fetches the module for tenant, id and
     * location, sorts its items, caches it, and clears its stale flag. Caching and clearing happen
     * before onErrorResumeNext, so they run only on a real fetch; after a failure the stale flag
     * stays set and the next fetchModule tries the network again. hadError is created per call, so
     * the paired Boolean tells only whether this call fell back to the cache.
     */
    public final Single<Pair<Module, Boolean>> getModule(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        AtomicBoolean hadError = new AtomicBoolean(false);
        return Single.fromCallable(() -> fetchCheckInLocationId(this)).subscribeOn(Schedulers.io()).flatMap(location -> fetchModuleLayout(this, id, location)).map(module -> sortModuleItems(module)).doOnSuccess(module -> cacheModule(this, module)).doOnSuccess(module -> clearStaleFlag(this, id, module)).onErrorResumeNext(e -> recoverModuleLoad(id, hadError, this, e)).map(module -> pairWithError(hadError, module));
    }

    public final Single<Module> fetchModule(String id, boolean reload) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Example: a cached, unflagged module with reload false is served from the cache, while
        // setting any one of the three conditions goes to the network. The fallback flag from
        // getModule is dropped here.
        if (!this.layoutsCache.hasModule(id) || isModuleStale(id) || reload) {
            return getModule(id).map(pair -> unpackModule(pair));
        }
        // The cache read is deferred until subscription; a null from getModule makes fromCallable
        // emit an error instead of a value.
        return Single.fromCallable(() -> getCachedModule(this, id));
    }

    /**
     * Builds the anchor UI from cache alone. The anchor's module ids are kept in anchor order when
     * they are cached, and applyModules then sorts them by index. Any exception clears the whole
     * cache, so later loads start from the network.
     */
    public final void loadCachedModules() {
        try {
            if (this.layoutsCache.hasScreens()) {
                Screens screens = this.layoutsCache.getScreens();
                if (screens != null) {
                    ModuleDeclaration anchor = screens.getAnchor();
                    // A missing anchor or id list becomes an empty list here, but the anchor check
                    // below then throws, and the catch clears the cache.
                    Iterable moduleIds = anchor != null ? anchor.getModuleIds() : null;
                    if (moduleIds == null) {
                        moduleIds = CollectionsKt.emptyList();
                    }
                    List cachedIds = new ArrayList();
                    for (Object element : moduleIds) {
                        String it = (String) element;
                        if (this.layoutsCache.hasModule(it)) {
                            cachedIds.add(element);
                        }
                    }
                    List loadedModules = new ArrayList();
                    // hasModule being true does not ensure getModule returns non-null, so this
                    // second pass filters again.
                    for (Object item : cachedIds) {
                        Module module = this.layoutsCache.getModule((String) item);
                        if (module != null) {
                            loadedModules.add(module);
                        }
                    }
                    ModuleDeclaration anchor2 = screens.getAnchor();
                    Intrinsics.checkNotNullExpressionValue(anchor2, "screens.anchor");
                    applyModules(anchor2, loadedModules, MainFragment.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.layoutsCache.clear2();
        }
    }

    /**
     * A null anchor fails the not-null check here instead of reaching loadModuleDeclaration.
     */
    public final Single<Boolean> loadAnchorDeclaration(Screens screens) {
        ModuleDeclaration anchor = screens.getAnchor();
        Intrinsics.checkNotNullExpressionValue(anchor, "screens.anchor");
        return loadModuleDeclaration(anchor, MainFragment.class);
    }

    /**
     * The result depends on the declaration style. Templated declarations load all modules, apply
     * them and prune the cache, returning true only if no module fell back. Simple-fixed
     * declarations register the option renderer and always return true. Any other style changes
     * nothing and returns true.
     */
    public final Single<Boolean> loadModuleDeclaration(ModuleDeclaration moduleDeclaration, Class<?> cls) {
        if (isTemplated(moduleDeclaration)) {
            AtomicBoolean hadError = new AtomicBoolean(false);
            // flatMapSingle subscribes to all module loads at once, so the list follows completion
            // order; applyModules restores index order. If any module fails with nothing cached,
            // the whole Single errors and nothing is applied or pruned.
            return Observable.fromIterable(moduleDeclaration.getModuleIds()).flatMapSingle(it -> loadModuleFor(this, it)).map(pair -> unpackModuleResult(hadError, pair)).toList().doOnSuccess(modules -> applyLoadedModules(this, moduleDeclaration, cls, modules)).doOnSuccess(modules -> pruneCachedModules(this, modules)).map(it -> noErrorOccurred(hadError, it));
        } else if (isSimpleFixed(moduleDeclaration)) {
            // The renderer is registered only when the Single is subscribed, then it emits true.
            return Completable.fromAction(() -> applyDeclarationAsync(this, moduleDeclaration, cls)).toSingleDefault(true);
        } else {
            return Single.just(true);
        }
    }

    public final void applyDeclaration(ModuleDeclaration moduleDeclaration, Class<?> cls) {
        this.uiSettings.registerRenderer(cls, new SimpleOptionStyle());
        this.uiSettings.setUiProperties(moduleDeclaration.getProperties());
    }

    @Produce
    public final void onRefreshModuleCategory(Events.ModuleTypeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only flags matching cached modules; nothing is fetched until fetchModule is next called
        // for them.
        for (Module m : this.layoutsCache.getModules()) {
            if (m.getType() == event.moduleType) {
                String id = m.getId();
                Intrinsics.checkNotNullExpressionValue(id, "m.id");
                markModuleStale(id, true);
            }
        }
    }

    public final void applyModules(ModuleDeclaration moduleDeclaration, List<? extends Module> list, Class<?> cls) {
        // Modules are sorted by index before being handed to the renderer model.
        this.uiSettings.registerRenderer(cls, new ModuleListModel(CollectionsKt.sortedWith(list, new ModuleIndexComparator<>())));
        this.uiSettings.setUiProperties(moduleDeclaration.getProperties());
    }

    public final Single<Boolean> fetchActiveLayout() {
        // One flag covers the whole chain and is set by the screens fallback or by checkNoError's
        // input.
        AtomicBoolean hadError = new AtomicBoolean(false);
        // A stored ACTIVE_LAYOUT_ID selects a single screen by name, using "active" as the default
        // value passed to FieldStore.get; otherwise all screens for the tenant are fetched.
        Single<Screens> activeLayoutFetcher = FieldStore.contains(FieldStore.FieldKey.ACTIVE_LAYOUT_ID) ? this.sdkHelper.getScreenByName(this.tenantId, FieldStore.get(FieldStore.FieldKey.ACTIVE_LAYOUT_ID, "active")) : this.sdkHelper.getScreens(this.tenantId);
        // storeScreens comes before onErrorResumeNext, so only freshly fetched screens are saved.
        // subscribeOn puts the fetch on the io scheduler and observeOn keeps later steps there.
        Single<Boolean> result = activeLayoutFetcher.doOnSuccess(screens -> storeScreens(this, screens)).onErrorResumeNext(e -> onLayoutsFetchError(hadError, this, e)).flatMap(screens -> loadAnchor(this, screens)).map(z -> checkNoError(hadError, z)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "activeLayoutFetcher\n    …bserveOn(Schedulers.io())");
        return result;
    }

    public static final Optional fetchCheckInLocationId(ModuleRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckIn checkIn = this$0.storageHelper.getCurrentCheckIn();
        // Wraps the location id in Optional because a Single cannot emit null; no check-in or no
        // location gives an empty value.
        return ViewUtilsKt.toOptionalValue(checkIn != null ? checkIn.getLocationId() : null);
    }

    public static final SingleSource<Module> fetchModuleLayout(ModuleRepository this$0, String id, Optional it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(it, "it");
        // An empty Optional passes a null location to the SDK request.
        return this$0.sdkHelper.getModule(this$0.tenantId, id, (String) it.getValue());
    }

    public static final void cacheModule(ModuleRepository this$0, Module module) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.layoutsCache.saveModule(module);
    }

    public static final void clearStaleFlag(ModuleRepository this$0, String id, Module module) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        this$0.markModuleStale(id, false);
    }

    public static final Pair<Module, Boolean> pairWithError(AtomicBoolean hadError, Module it) {
        Intrinsics.checkNotNullParameter(hadError, "$hadError");
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to(it, hadError.get());
    }

    public static final Module getCachedModule(ModuleRepository this$0, String id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        return this$0.layoutsCache.getModule(id);
    }

    public static final Module unpackModule(Pair<Module, Boolean> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Module module = (Module) pair.component1();
        // The fallback flag is read but not used, so callers of fetchModule cannot tell cached
        // data from fresh.
        boolean booleanValue = ((Boolean) pair.component2()).booleanValue();
        return module;
    }

    // True only if loading succeeded and no error was flagged; the flag is reset on each call.
    public static final Boolean checkNoError(AtomicBoolean errorOccurred, boolean b) {
        Intrinsics.checkNotNullParameter(errorOccurred, "$errorOccurred");
        // Example: b true with the flag set returns false and resets the flag. b false returns
        // false by short-circuit, so the flag is not read or reset.
        if (!b || errorOccurred.getAndSet(false)) {
            return false;
        }
        return true;
    }

    public static final SingleSource<Screens> onLayoutsFetchError(AtomicBoolean errorOccurred, ModuleRepository this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(errorOccurred, "$errorOccurred");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.INSTANCE.logError("Failed to load layouts info", it);
        errorOccurred.set(true);
        // Cached screens are read lazily on subscription; the flag stays set, so the final result
        // is false even if the anchor loads.
        return this$0.layoutsCache.hasScreens() ? Single.fromCallable(() -> getCachedScreens(this$0)) : Single.error((Throwable) new RuntimeException(this$0.resources.getString(R.string.error_fetching_screens_info)));
    }

    public static final Screens getCachedScreens(ModuleRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.layoutsCache.getScreens();
    }

    public static final void storeScreens(ModuleRepository this$0, Screens screens) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.layoutsCache.saveScreens(screens);
    }

    public static final SingleSource<Boolean> loadAnchor(ModuleRepository this$0, Screens it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.loadAnchorDeclaration(it);
    }

    public static final void pruneCachedModules(ModuleRepository this$0, List modules) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Passes the freshly loaded module list to the cache's pruneModules.
        this$0.layoutsCache.pruneModules(modules);
    }

    public static final Boolean noErrorOccurred(AtomicBoolean hadError, List it) {
        Intrinsics.checkNotNullParameter(hadError, "$hadError");
        Intrinsics.checkNotNullParameter(it, "it");
        // The list is ignored; the result is false if any module in the declaration fell back to
        // the cache.
        return Boolean.valueOf(!hadError.get());
    }

    public static final SingleSource<Pair<Module, Boolean>> loadModuleFor(ModuleRepository this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each id gets its own getModule call and so its own per-module fallback flag.
        return this$0.getModule(it);
    }

    public static final void applyDeclarationAsync(ModuleRepository this$0, ModuleDeclaration moduleDeclaration, Class clazz) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(moduleDeclaration, "$moduleDeclaration");
        Intrinsics.checkNotNullParameter(clazz, "$clazz");
        this$0.applyDeclaration(moduleDeclaration, clazz);
    }

    public static final void applyLoadedModules(ModuleRepository this$0, ModuleDeclaration moduleDeclaration, Class clazz, List modules) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(moduleDeclaration, "$moduleDeclaration");
        Intrinsics.checkNotNullParameter(clazz, "$clazz");
        Intrinsics.checkNotNullParameter(modules, "modules");
        this$0.applyModules(moduleDeclaration, modules, clazz);
    }
}
