/*
 * Presenter for the pre-order flow that keeps a stack of navigation screens in a BehaviorSubject
 * and turns use-case events into view actions. The constructor subscribes to journey errors,
 * routed by handleJourneyError2 to action objects given to whenAttached, and to category groups,
 * which mapToRootScreen turns into a root for replaceRootScreen. The navigation methods change the
 * stack under the subject's monitor and re-emit it, and currentScreen maps each emission to its
 * top screen. A focus request from start waits for the first screen, searches the visible menu and
 * feeds focusedProductSubject, read by observeSelectedProduct.
 */
package app.preorder;

import android.view.View;

import app.basket.CategoryProducts;
import app.basket.FilterType;
import app.basket.FocusAction;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.MenuSection;
import app.basket.ProductToFocus;
import app.basket.SelectedFilter;
import app.core.Logger;
import app.core.TenantSettingsRepository;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;
import app.core.optional.ValueHolder;
import app.menu.product.Product;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderScenario;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PreOrderPresenter2 extends PreOrderPresenter {
  public final PreOrderUseCase useCase;
  public final TenantSettingsRepository configDataManager;
  /**
   * Holds the navigation stack; index 0 is the root and the top is the visible screen. Every
   * change to it is made while synchronized on this subject.
   */
  public final BehaviorSubject<Stack<PreOrderNavigation>> screenBackstackSubject;
  /**
   * Top screen of each emitted stack, as picked by currentScreenOf.
   */
  public final Observable<PreOrderNavigation> currentScreen;
  public final Observable<List<MenuFilterGroup>> categoryGroupsSource;
  public final BehaviorSubject<List<SelectedFilter>> categoryGroupsSubject;
  /**
   * Latest product to focus, replayed to new subscribers; observeSelectedProduct passes on only
   * items whose isConsumed is false.
   */
  public final BehaviorSubject<ProductToFocus> focusedProductSubject;

  public PreOrderPresenter2(PreOrderUseCase preOrderUseCase, TenantSettingsRepository configDataManager) {
    Intrinsics.checkNotNullParameter(preOrderUseCase, "preOrderUseCase");
    Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
    this.useCase = preOrderUseCase;
    this.configDataManager = configDataManager;

    BehaviorSubject<Stack<PreOrderNavigation>> refreshMenuSubject = BehaviorSubject.create();
    Intrinsics.checkNotNullExpressionValue(refreshMenuSubject, "create<Stack<PreOrderOC2Contract.Screens>>()");
    this.screenBackstackSubject = refreshMenuSubject;
    // The subject must be assigned before currentScreen is built, because observeNavigationStack
    // returns that field and would give null otherwise.
    this.currentScreen = observeNavigationStack().map(it -> {
      return currentScreenOf(it);
    });
    this.categoryGroupsSource = preOrderUseCase.observeFilterGroups();
    this.categoryGroupsSubject = preOrderUseCase.getSelectedFiltersSubject();
    BehaviorSubject<ProductToFocus> selectedProductEmitter = BehaviorSubject.create();
    Intrinsics.checkNotNullExpressionValue(selectedProductEmitter, "create<ProductToFocus>()");
    this.focusedProductSubject = selectedProductEmitter;
    // Journey errors go to handleJourneyError2 through JourneyErrorHandlerAction, with
    // PrintStackTraceAction as the error callback.
    addDisposable(

        ViewUtilsKt.subscribeObservableOnNextOrError(preOrderUseCase.observeJourneyErrors(), new JourneyErrorHandlerAction(), PrintStackTraceAction.INSTANCE));

    // Each category groups map becomes a root screen for replaceRootScreen; a failure is logged
    // with the presenter's tag rather than thrown.
    Disposable rootScreenDisposable = preOrderUseCase.observeCategoryGroups().map(catGroups -> mapToRootScreen(this, catGroups)).subscribe(
            screen -> onRootScreen(this, screen), error -> onRootScreenError(this, error));
    Intrinsics.checkNotNullExpressionValue(rootScreenDisposable, "rootScreenEmitter\n      \u2026\", it)\n                })");
    addDisposable(rootScreenDisposable);
  }

  // With category groups enabled, a single group opens its menu directly.
  public static final PreOrderNavigation mapToRootScreen(PreOrderPresenter2 this$0, Map catGroups) {
    // With groups enabled, zero or several groups both give Dismiss (e.g. 3 groups gives Dismiss).
    // With groups disabled, the result is always Menu with no group.
    return this$0.configDataManager.isShowCategoryGroups()
            ? ((catGroups.size() == 1) ? new PreOrderNavigation.Menu((MenuCategoryGroup) CollectionsKt.first(catGroups.values()), true)
            : PreOrderNavigation.Dismiss.INSTANCE) : new PreOrderNavigation.Menu(null, false);
  }

  public static final void onRootScreen(PreOrderPresenter2 this$0, PreOrderNavigation screen) {
    this$0.replaceRootScreen(screen);
  }

  /**
   * Logs under logTag, so the tag names the current order scenario.
   */
  public static final void onRootScreenError(PreOrderPresenter2 this$0, Throwable it) {
    Logger logger = Logger.INSTANCE;
    String tag = this$0.logTag();
    logger.logTagged(tag, "Failed to change nav stack root", it);
  }

  /**
   * A product matches only when its name equals categoryId, its product id equals productIdToShow,
   * and it is available.
   */
  public static final boolean matchesProduct(String categoryId, String productIdToShow, Product it) {
    return Intrinsics.areEqual(it.getName(), categoryId) && Intrinsics.areEqual(it.getProductId(), productIdToShow) && it.isAvailable();
  }

  // Finds the first product of the menu that matches, itself or through one of its sub-products.
  public static final Optional<Product> findProductToShow(String productIdToShow, String categoryId, List<MenuSection> list) {
    Intrinsics.checkNotNullParameter(productIdToShow, "$productIdToShow");
    Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
    Intrinsics.checkNotNullParameter(list, "hierarchicalMenu");
    // Flattens sections into their parts and parts into their products, keeping menu order, so the
    // search below returns the earliest match.
    ArrayList<CategoryProducts> parts = new ArrayList<>();
    for (MenuSection menuSection : list) {
      CollectionsKt.addAll(parts, menuSection.getParts());
    }
    ArrayList<Product> items = new ArrayList<>();
    for (CategoryProducts categoryProducts : parts) {
      CollectionsKt.addAll(items, categoryProducts.getItems());
    }
    Iterator it = items.iterator();
    Object found;
    while (true) {
      if (!it.hasNext()) {
        found = null;
        break;
      }
      Object obj = it.next();
      Product candidate = (Product) obj;
      boolean matches = matchesProduct(categoryId, productIdToShow, candidate);
      // A product that fails the test itself still counts when any of its sub-products passes; a
      // null sub-product list counts as none.
      if (!matches) {
        List<Product> subProducts = candidate.getSubProducts();
        if (subProducts != null) {
          for (Product subProduct : subProducts) {
            if (matchesProduct(categoryId, productIdToShow, subProduct)) {
              matches = true;
              break;
            }
          }
        }
      }
      if (matches) {
        found = obj;
        break;
      }
    }
    Product foundProduct = (Product) found;
    if (foundProduct != null) {
      // When the match came from a sub-product, the top-level product is rebuilt with the
      // requested id. E.g. asking for P2 where product P1 holds sub-product P2 gives a copy of P1
      // with id P2.
      return ViewUtilsKt.toOptionalValue(Intrinsics.areEqual(foundProduct.getProductId(), productIdToShow) ? foundProduct : foundProduct.toBuilder().setProductId(productIdToShow).build());
    }
    // No match, including an empty menu, gives an empty Optional.
    return Optional.companion.empty();
  }

  public static final void onProductToFocusFound(PreOrderPresenter2 this$0, Optional<Product> optional) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Product value = optional.getValue();
    // A found product is emitted as a new ProductToFocus; a missing one goes through the journey
    // error path as FocusedProductNotAvailableError, which dismisses the dialog.
    if (value != null) {
      this$0.focusedProductSubject.onNext(new ProductToFocus(value, false, 2, null));
    } else {
      this$0.handleJourneyError2(new PreOrderUseCase.JourneyError.FocusedProductNotAvailableError());
    }
  }

  @Override
  public void onInit() {
  }

  @Override
  public void start(String locationId, OrderScenario mode, String tableNumber, String tableId, String openOrderId, FocusAction focusAction) {
    Intrinsics.checkNotNullParameter(locationId, "locationId");
    Intrinsics.checkNotNullParameter(mode, "mode");
    // The use case is started before onInit and before any focus request, so the focus search runs
    // against a started use case.
    this.useCase.start(locationId, mode, tableNumber, tableId, openOrderId);
    onInit();
    // A null focusAction skips focusing; handleOrderLocation also checks the action's type and
    // ids.
    if (focusAction != null) {
      handleOrderLocation(focusAction);
    }
  }

  @Override
  public boolean navigateBack() {
    Logger.INSTANCE.logMessage(logTag(), "navigateBack() called");
    // Locks the subject so the pop cannot interleave with pushScreen, replaceRootScreen or
    // navigateToRoot2, which lock the same object.
    synchronized (observeNavigationStack()) {
      Stack<PreOrderNavigation> valueUnless = observeNavigationStack().getValue();
      if (valueUnless == null) {
        return false;
      }
      // The root is never popped. E.g. [Menu, ProductDetails] becomes [Menu] and returns true;
      // [Menu] alone, or no stack yet, returns false and emits nothing.
      if (valueUnless.size() > 1) {
        valueUnless.pop();
        observeNavigationStack().onNext(valueUnless);
        return true;
      }
      return false;
    }
  }

  @Override
  public void onCheckoutRequested() {
    Logger.INSTANCE.logMessage(logTag(), "onCheckoutRequested() called");
    // Pushes Home when the use case allows checkout and Back otherwise; both go through pushScreen
    // with clear off.
    if (this.useCase.canCheckout()) {
      pushScreenWithDefaults(this, PreOrderNavigation.Home.INSTANCE, false, 2, null);
    } else {
      pushScreenWithDefaults(this, PreOrderNavigation.Back.INSTANCE, false, 2, null);
    }
  }

  @Override
  public void showProductDetails(Product product, boolean addMode, View view, View view2) {
    Intrinsics.checkNotNullParameter(product, "product");
    Logger.INSTANCE.logMessage(logTag(), "onProductDetailsRequested(" + product.getProductId() + ") called");
    // Each view is wrapped in a ValueHolder only when non-null, and view2 is passed before view.
    // Pushing replaces a ProductDetails already on top.
    pushScreenWithDefaults(this, new PreOrderNavigation.ProductDetails(product, addMode, view2 != null ? new ValueHolder(view2) : null, view != null ? new ValueHolder(view) : null), false, 2, null);
  }

  @Override
  public Observable<Product> observeSelectedProduct() {
    // Only items whose isConsumed is false reach subscribers; each one is written back to the
    // subject through markFocusedProductHandled before its product is emitted.
    Observable<Product> product = this.focusedProductSubject.filter(it -> isNotHandled(it))
        .doOnNext(it -> markFocusedProductHandled(this, it))
        .map(it -> productOf(it));
    Intrinsics.checkNotNullExpressionValue(product, "focusedProductEmitter\n  \u2026      .map { it.product }");
    return product;
  }

  @Override
  public void selectFilter(FilterType type, String groupId, String filterId) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(groupId, "groupId");
    Intrinsics.checkNotNullParameter(filterId, "filterId");
    Logger.INSTANCE.logMessage(logTag(), "handleFilterClicked(" + type + ", " + groupId + ", " + filterId + "}) called");
    // The toggle happens in the use case; the new selection is seen through
    // observeSelectedFilters, which shares the use case's subject.
    this.useCase.toggleFilter(type, groupId, filterId);
  }

  /**
   * Logs any failure of the focus search, including a visible menu stream that completes without a
   * value.
   */
  public static final void onFocusError(Throwable it) {
    Logger logger = Logger.INSTANCE;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    logger.logError("Fatal fail during finding product to show", it);
  }

  public final void focusProductAfterInit(String groupId, String productIdToShow) {
    // Completes once the first screen is emitted, so the search starts only after navigation has a
    // screen.
    Completable screenInit = observeNavigation().take(1L).ignoreElements();
    // Takes only the first visible menu; if that stream completes empty, singleOrError fails and
    // onFocusError logs it.
    Single<Optional<Product>> visibleMenu = this.useCase.observeVisibleMenu().take(1L).singleOrError().map(hierarchicalMenu -> findProductToShow(productIdToShow, groupId, hierarchicalMenu));
    Intrinsics.checkNotNullExpressionValue(visibleMenu, "preOrderUseCase.visibleM\u2026          }\n            }");
    // Subscription happens on the computation scheduler, and the disposable is kept with the
    // presenter's others.
    Disposable disposable = screenInit.andThen(visibleMenu).subscribeOn(Schedulers.computation()).subscribe(optional -> onProductToFocusFound(this, optional), it -> onFocusError(it));
    Intrinsics.checkNotNullExpressionValue(disposable, "awaitForScreenInitTask\n \u2026show\", it)\n            })");
    addDisposable(disposable);
  }

  @Override
  public void release() {
    this.useCase.release();
    super.release();
  }

  public final void handleOrderLocation(FocusAction focusAction) {
    // Only PRODUCT focus actions are handled; a missing properties object leaves both ids null,
    // which skips focusing.
    if (focusAction != null && focusAction.getType() == FocusAction.FocusType.PRODUCT) {
      FocusAction.FocusProperties properties = focusAction.getProperties();
      String productId = null;
      String categoryId = properties != null ? properties.getCategoryId() : null;
      FocusAction.FocusProperties properties2 = focusAction.getProperties();
      if (properties2 != null) {
        productId = properties2.getProductId();
      }
      // Focus happens only for PRODUCT actions whose category and product ids are both non-null
      // and not rejected by StringsKt.C.
      if (!(categoryId == null || StringsKt.isBlank(categoryId)) && !(productId == null || StringsKt.isBlank(productId))) {
        focusProductAfterInit(categoryId, productId);
      }
    }
  }

  public final void handleJourneyError2(PreOrderUseCase.JourneyError journeyError) {
    // Each known error type is mapped to a view action handed to whenAttached;
    // TimeSlotNotAvailableError and any type not listed cause nothing beyond this log line.
    Logger.INSTANCE.logMessage(logTag(), "handleJourneyError() called with " + journeyError);
    if (journeyError instanceof PreOrderUseCase.JourneyError.FatalError) {
      whenAttached(new FatalErrorAction(journeyError));
      return;
    }
    if (journeyError instanceof PreOrderUseCase.JourneyError.BasketInvalidatedError) {
      whenAttached(BasketInvalidatedAction.INSTANCE);
    } else {
      if (!(journeyError instanceof PreOrderUseCase.JourneyError.TimeSlotNotAvailableError)) {
        if (journeyError instanceof PreOrderUseCase.JourneyError.GeneralError) {
          whenAttached(new GeneralErrorAction(journeyError));
        } else if (journeyError instanceof PreOrderUseCase.JourneyError.BasketCalculationError) {
          // Basket calculation errors are split further by criticality and fatality.
          handleBasketCalculationError((PreOrderUseCase.JourneyError.BasketCalculationError) journeyError);
        } else if ((journeyError instanceof PreOrderUseCase.JourneyError.PreOrderNoTimeSlotsError ? true : journeyError instanceof PreOrderUseCase.JourneyError.OTTLocationClosedError)) {
          // Local action that shows the use case's order scenario; it reads the scenario when run,
          // not when built.
          final class OrderLocationEmptyAction extends Lambda implements Function1 {
            public OrderLocationEmptyAction() {
              super(1);
            }

            public final void apply(PreOrderView runOnView) {
              Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
              runOnView.showScenario(PreOrderPresenter2.getUseCase(PreOrderPresenter2.this).getOrderScenario());
            }

            @Override
            public Object invoke(Object o) {
              apply((PreOrderView) o);
              return Unit.INSTANCE;
            }
          }
          whenAttached(new OrderLocationEmptyAction());
        } else if (journeyError instanceof PreOrderUseCase.JourneyError.OrderingDisabledError) {
          whenAttached(OrderingDisabledAction.INSTANCE);
        } else if (journeyError instanceof PreOrderUseCase.JourneyError.FocusedProductNotAvailableError) {
          whenAttached(FocusedProductUnavailableAction.INSTANCE);
        }
      }
    }
  }

  public final void navigateToRoot2() {
    Logger.INSTANCE.logMessage(logTag(), "navigateToRoot() called");
    // Keeps only the bottom screen: e.g. [Menu, ProductDetails, Home] becomes [Menu]. It emits a
    // fresh Stack rather than the old one, and an empty stack yields [Checkout].
    synchronized (observeNavigationStack()) {
      Stack<PreOrderNavigation> valueUnless = observeNavigationStack().getValue();
      // Without any emitted stack there is nothing to reset.
      if (valueUnless == null) {
        return;
      }

      Stack<PreOrderNavigation> value = valueUnless;
      PreOrderNavigation rootScreen = CollectionsKt.firstOrNull(CollectionsKt.toList(value));
      if (rootScreen == null) {
        rootScreen = PreOrderNavigation.Checkout.INSTANCE;
      }
      Stack tempStack = new Stack();
      tempStack.push(rootScreen);
      observeNavigationStack().onNext(tempStack);
    }
  }

  public final void handleBasketCalculationError(PreOrderUseCase.JourneyError.BasketCalculationError basketCalculationError) {
    // Critical and fatal: message via showMessage3 and the stack stays. Critical only: message via
    // showError, then the stack is cut to its root. Not critical: message via showError only.
    if (basketCalculationError.isCritical()) {
      if (basketCalculationError.isFatal()) {
        whenAttached(new BasketCalculationFatalAction(basketCalculationError));
        return;
      } else {
        whenAttached(new BasketCalculationWarningAction(basketCalculationError));
        navigateToRoot2();
        return;
      }
    }
    whenAttached(new BasketCalculationErrorAction(basketCalculationError));
  }

  // A screen of the same type as the one on top replaces it.
  public final void pushScreen(PreOrderNavigation screen, boolean clear) {
    Logger.INSTANCE.logMessage(logTag(), "pushScreenToNavigationStack() called with: screen = " + screen + ", clear = " + clear);
    synchronized (observeNavigationStack()) {
      Stack<PreOrderNavigation> valueUnless = observeNavigationStack().getValue();
      // With no stack yet, a new one is started here and becomes the subject's value on emit.
      if (valueUnless == null) {
        valueUnless = new Stack<>();
      }
      Stack<PreOrderNavigation> value = valueUnless;
      // Clearing empties the stack, so the pushed screen becomes the only one and the new root.
      if (clear) {
        value.clear();
      } else {
        PreOrderNavigation peek = (!value.isEmpty()) ? value.peek() : null;
        // Compares classes, not values. E.g. [Menu, ProductDetails(A)] plus ProductDetails(B)
        // gives [Menu, ProductDetails(B)].
        if (peek != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(peek.getClass()), Reflection.getOrCreateKotlinClass(screen.getClass()))) {
          value.pop();
        }
      }
      // The same Stack object is pushed onto and re-emitted, so subscribers holding an earlier
      // emission see the change too.
      value.push(screen);
      observeNavigationStack().onNext(value);
    }
  }

  public final void replaceRootScreen(PreOrderNavigation screen) {
    Logger.INSTANCE.logMessage(logTag(), "replaceNavStackRoot() called with: screen = " + screen);
    synchronized (observeNavigationStack()) {
      // The root is read at index 0 of the stack, the bottom, not the top.
      Stack<PreOrderNavigation> currentStack = observeNavigationStack().getValue();
      boolean shouldNotify = false;
      Stack<PreOrderNavigation> value = currentStack;
      PreOrderNavigation peek = value != null ? (PreOrderNavigation) CollectionsKt.getOrNull(value, 0) : null;
      PreOrderNavigation oldRoot = peek;
      // With no stack or an empty one, the screen is simply pushed; the nested pushScreen relocks
      // the same monitor, which Java allows.
      if (oldRoot == null) {
        pushScreenWithDefaults(this, screen, false, 2, null);
      } else if (oldRoot instanceof PreOrderNavigation.Menu) {
        // Dismiss is inserted beneath the Menu root and does not replace it, so the stack grows
        // by one.
        if (screen instanceof PreOrderNavigation.Dismiss) {
          value.add(0, screen);
          shouldNotify = true;
        } else if (screen instanceof PreOrderNavigation.Menu && !Intrinsics.areEqual(oldRoot, screen)) {
          value.remove(0);
          value.add(0, screen);
          shouldNotify = true;
        }
        if (shouldNotify) {
          observeNavigationStack().onNext(value);
        }
      } else if(!(oldRoot instanceof PreOrderNavigation.Dismiss)) {
        Logger.INSTANCE.logThrowable(new IllegalStateException("Tried to replace nav stack root with `" + screen + "`, but got `" + oldRoot + "` as a current root"));
      }
    }
  }

  @Override
  public void loadData() {
    this.useCase.loadData();
  }

  @Override
  public Observable<PreOrderNavigation> observeNavigation() {
    // Derived once in the constructor; each call returns the same Observable.
    return this.currentScreen;
  }

  @Override
  public String getTenantId() {
    return this.useCase.getTenantId();
  }

  @Override
  public BehaviorSubject<Stack<PreOrderNavigation>> observeNavigationStack() {
    return this.screenBackstackSubject;
  }

  @Override
  public Observable<List<MenuFilterGroup>> observeFilterGroups() {
    return this.categoryGroupsSource;
  }

  @Override
  public OrderScenario getOrderScenario() {
    return this.useCase.getOrderScenario();
  }

  @Override
  public Observable<Location> observeLocation() {
    return this.useCase.observeLocation();
  }

  @Override
  public OrderScenario getCurrentScenario() {
    return this.useCase.getOrderScenario();
  }

  @Override
  public BehaviorSubject<List<SelectedFilter>> observeSelectedFilters() {
    return this.categoryGroupsSubject;
  }

  @Override
  public String getCurrencyCode() {
    return this.useCase.getCurrencyCode();
  }

  @Override
  public void openMenuSearch() {
    pushScreenWithDefaults(this, PreOrderNavigation.Retry.INSTANCE, false, 2, null);
  }

  @Override
  public void selectCategory(MenuCategoryGroup categoryGroup) {
    Intrinsics.checkNotNullParameter(categoryGroup, "categoryGroup");
    // Pushes a Menu for the group with its second flag false; since same-class screens replace
    // each other, it replaces a Menu already on top.
    pushScreenWithDefaults(this, new PreOrderNavigation.Menu(categoryGroup, false), false, 2, null);
  }

  @Override
  public Observable<Boolean> observeShowCloseIcon() {
    // Emits true only when the stack holds exactly one screen, once for every stack emission.
    Observable<Boolean> singleScreen = observeNavigationStack().map(backstack -> hasSingleScreen(backstack));
    Intrinsics.checkNotNullExpressionValue(singleScreen, "screenBackstack.map { ba\u2026stack.size == 1\n        }");
    return singleScreen;
  }

  @Override
  public void clearFilters() {
    // Writes an empty list into the use case's selected-filters subject, so all filter selections
    // are cleared at once for every subscriber.
    this.categoryGroupsSubject.onNext(CollectionsKt.emptyList());
  }

  @Override
  public String getTableId() {
    return this.useCase.getTableNumber();
  }

  @Override
  public String getDeliveryLocation() {
    return this.useCase.getTableId();
  }

  public final String logTag() {
    // The tag follows the current scenario: Ordering: followed by the scenario's string form.
    return "Ordering:" + getCurrentScenario();
  }

  public static final Boolean hasSingleScreen(Stack<PreOrderNavigation> backstack) {
    Intrinsics.checkNotNullParameter(backstack, "backstack");
    // An empty stack gives false.
    return (!backstack.isEmpty() && backstack.size() == 1);
  }

  public static final PreOrderNavigation currentScreenOf(Stack<PreOrderNavigation> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Stack.peek throws EmptyStackException on an empty stack; the Checkout fallback covers only a
    // null top element.
    PreOrderNavigation peek = it.peek();
    if (peek == null) {
      peek = PreOrderNavigation.Checkout.INSTANCE;
    }
    return peek;
  }

  /**
   * Accessor used by the local OrderLocationEmptyAction to reach the use case.
   */
  public static final PreOrderUseCase getUseCase(PreOrderPresenter2 this$0) {
    return this$0.useCase;
  }

  public static final void handleJourneyErrorStatic(PreOrderPresenter2 this$0, PreOrderUseCase.JourneyError journeyError) {
    this$0.handleJourneyError2(journeyError);
  }

  public static void pushScreenWithDefaults(PreOrderPresenter2 presenter, 
        PreOrderNavigation screen, boolean z, int i, Object obj) {
    // Mirrors Kotlin default-argument masks: bit 2 of i resets z to false. E.g. i = 2 gives 2 & 2
    // = 2, so every caller passing 2 gets clear false whatever z was.
    if ((i & 2) != 0) {
        z = false;
    }
    presenter.pushScreen(screen, z);
  }

  public static final boolean isNotHandled(ProductToFocus it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return !it.isConsumed();
  }

  public static final void markFocusedProductHandled(PreOrderPresenter2 this$0, ProductToFocus it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    BehaviorSubject<ProductToFocus> focusedProductSubject = this$0.focusedProductSubject;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // Writes a copy of the item, built with true as its second argument, back into the subject so
    // it becomes the replayed latest value.
    focusedProductSubject.onNext(ProductToFocus.copy$default(it, null, true, 1, null));
  }

  public static final Product productOf(ProductToFocus it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.getProduct();
  }

  /**
   * Bridges the journey error stream to handleJourneyError2; as an inner class it reaches the
   * enclosing presenter.
   */
  private final class JourneyErrorHandlerAction extends Lambda implements Function1 {
    public JourneyErrorHandlerAction() {
      super(1);
    }

    public final void apply(PreOrderUseCase.JourneyError value) {
      PreOrderPresenter2 this$0 = PreOrderPresenter2.this;
      // The stream value is asserted non-null before dispatch.
      Intrinsics.checkNotNullExpressionValue(value, "it");
      PreOrderPresenter2.handleJourneyErrorStatic(this$0, value);
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderUseCase.JourneyError) o);
      return Unit.INSTANCE;
    }
  }
}
