/*
 * Shows the details of one location. onCreate reads the location id from the arguments, or else
 * from saved state, and either asks the presenter to load it or pops the back stack. setupViews
 * styles the static views, wires their clicks to presenter actions, and subscribes to the
 * presenter's location and favourite streams. Each location emission runs bindLocation, which
 * fills the title, banner image, collapsible description, dynamic buttons, link icons and contact
 * rows. The check-in and tab buttons are kept in fields so that later check-in events can relabel
 * them, and these fields are cleared when the view is destroyed.
 */
package app.locationdetails;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.TenantSettingsRepository;
import app.core.optional.ChainedClickListener;
import app.core.optional.ViewUtilsKt;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.util2.ImageViewExtensionsKt;
import app.util2.KeyboardUtils;
import app.util2.TextViewUtils;

import app.databinding.LocationsDetailsBinding;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.locations.Links;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.locations.LocationButton;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.view.ItemType;
import com.theporter.app.R;

import events.Events;

import androidx.transition.TransitionManager;

import eventbus.Subscribe;

import com.squareup.picasso.Transformation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocationDetailsFragment extends BaseInjectFragment<ErrorView, LocationDetailsPresenter, LocationsDetailsBinding> implements ErrorView {
    /**
     * Created through the marker-taking constructor, which just delegates to the no-argument one.
     */
    public static final Factory Factory = new Factory(null);
    /**
     * Returned by getViewContract, so the presenter talks to this fragment through its ErrorView
     * contract.
     */
    public final ErrorView self = this;
    /**
     * Empty until bindLocation calls setTitle with the location's title; getTitleKey returns this
     * value.
     */
    public String title = "";
    public PepperStorageHelper pepperStorageHelper;
    public CTAListenerFactory ctaListenerFactory;
    /**
     * Null until addButtons meets a CHECKIN definition, and reset to null in onDestroyView, so
     * updateCheckInButton returns early whenever there is no live button.
     */
    public Button checkInButton;
    public Button tabsButton;
    /**
     * The label from the button definition, restored whenever no matching check-in is active.
     */
    public String checkInTitle;
    public String tabsTitle;
    /**
     * Resolved from resources on first use, so the first read needs the fragment attached to a
     * context; later reads reuse the cached value.
     */
    public final Lazy<Integer> maxLinesLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return getResources().getInteger(R.integer.locationDetailsMaxLines);
        }
    });
    public TenantSettingsRepository configDataManager;
    /**
     * Returned as the screen name.
     */
    public final String fragmentTag = "fragLocationsDetails";

    @Override
    public void showError(String message) {
        // Shows only the message in a dialog, passing null and false for the dialog's other two
        // arguments.
        showErrorDialog(message, null, false);
    }

    @Override
    public void setupViews() {
        // Starts the presenter's observation of the location; the results reach this view through
        // getLocationSubject, which is subscribed at the end of this method.
        getPresenter().observeLocation();
        LocationsDetailsBinding binding = getBinding();
        // The favourites star appears only for a logged-in user with multiple locations enabled.
        // Otherwise the star is hidden and the directions button is given MATCH_PARENT (-1) width
        // and WRAP_CONTENT (-2) height, so it fills the row the star would have shared.
        if (getPepperStorageHelper().isLoggedIn() && getConfigDataManager().areMultipleLocationsEnabled()) {
            binding.favouritesToggle.applyTheme(getString(R.string.favourites_remove),
                    getString(R.string.favourites_add), getUiDecorator());
            // Starts unstarred; the real state comes later from the favourite subject.
            binding.favouritesToggle.setStar(false);
        } else {
            binding.directions.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(-1, -2)));
            ViewUtilsKt.setVisible(binding.favouritesToggle, false);
        }

        getUiDecorator().decorateImageContainer(binding.imageViewContainer);
        // The description starts collapsed to the resource limit. isDescriptionExpanded treats any
        // other limit than Integer.MAX_VALUE as collapsed.
        binding.description.setMaxLines(getCollapsedMaxLines());
        getUiDecorator().decorateBodyText(binding.description);
        getUiDecorator().decoratePrimaryButton(binding.directions);
        getUiDecorator().decorateLinkText(binding.descriptionShowMoreText);
        binding.descriptionShowMoreText.setBackgroundTintList(ColorStateList.valueOf(getUiDecorator().getSettings().getPrimaryColor()));
        binding.share.setImageTintList(ColorStateList.valueOf(getUiDecorator().getColorScheme().getTintColor()));
        getUiDecorator().decorateLinkText(binding.address);
        getUiDecorator().decorateLinkText(binding.telephone);
        getUiDecorator().decorateLinkText(binding.email);

        // Both the address and the directions button open directions, and both the description and
        // its toggle text expand or collapse it.
        binding.telephone.setOnClickListener(view -> onTelephoneClick());
        binding.email.setOnClickListener(view -> onEmailClick());
        binding.directions.setOnClickListener(view -> onDirectionsClick());
        binding.address.setOnClickListener(view -> onDirectionsClick());
        binding.facebook.setOnClickListener(view -> onFacebookClick());
        binding.foursquare.setOnClickListener(view -> onFoursquareClick());
        binding.citymapper.setOnClickListener(view -> onCityMapperClick());
        binding.hailo.setOnClickListener(view -> onHailoClick());
        binding.uber.setOnClickListener(view -> onUberClick());
        binding.twitter.setOnClickListener(view -> onTwitterClick());
        binding.instagram.setOnClickListener(view -> onInstagramClick());
        binding.share.setOnClickListener(view -> onShareClick());
        binding.favouritesToggle.setOnClickListener(view -> onFavouriteClick());
        binding.description.setOnClickListener(view -> toggleDescription());
        binding.descriptionShowMoreText.setOnClickListener(view -> toggleDescription());

        // Each location emission rebinds the whole screen through bindLocation, and errors are
        // printed rather than shown to the user. The subscription is handed to addDisposable
        // together with the favourite one below.
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(getPresenter().getLocationSubject(),
                new Function1<Location, Unit>() {
                    @Override
                    public Unit invoke(Location it) {
                        bindLocation(it);
                        return Unit.INSTANCE;
                    }
                }, ErrorPrinter.INSTANCE));
        // Each favourite emission sets the star; errors are only printed.
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(getPresenter().getFavouriteSubject(),
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isFavourite) {
                        getBinding().favouritesToggle.setStar(isFavourite);
                        return Unit.INSTANCE;
                    }
                }, ErrorPrinterAlt.INSTANCE));
    }

    /**
     * Shows the checkout label only when the given check-in belongs to this screen's location. For
     * a null check-in, or one at another location, it restores the definition's title. It is
     * called when the button is created and on every check-in event.
     */
    public final void updateCheckInButton(CheckIn checkIn) {
        if (this.checkInButton == null) {
            return;
        }

        // For example, a check-in with location id "A" on the screen for "A" shows the checkout
        // label, while the same check-in on the screen for "B" keeps the original title.
        if (checkIn != null && Intrinsics.areEqual(checkIn.getLocationId(), getPresenter().getLocationId())) {
            TextView button = this.checkInButton;
            if (button != null) {
                button.setText(R.string.cta_checkout);
            }
        } else {
            TextView button = this.checkInButton;
            if (button != null) {
                button.setText(this.checkInTitle);
            }
        }
    }

    /**
     * The title is stored before notifyHostOfScreen, so getTitleKey already returns the location's
     * title when the host is notified.
     */
    public final void bindLocation(Location location) {
        setTitle(location.getTitle());
        notifyHostOfScreen();
        String mainImageUrl = location.getMainImageUrl();
        // A null or blank image URL skips loading, so the banner keeps what it showed before.
        if (mainImageUrl != null && !StringsKt.isBlank(mainImageUrl)) {
            BannerImageView imageView = getBinding().imageView;
            ImageViewExtensionsKt.load(imageView, location.getMainImageUrl(), false, false, null, null, null, null,
                    false, new Transformation[0]);
        }

        // Each call adds a further layout listener; every listener recomputes whether the toggle
        // is needed on each layout of the description.
        getBinding().description.setText(location.getDescription());
        // Show the expand toggle only when the text needs more lines than the collapsed limit.
        getBinding().description.addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    float size = getBinding().description.getTextSize();
                    String description = location.getDescription();
                    // Lines are measured at the current text size over the view's laid-out width
                    // (right minus left). For example, with a collapsed limit of 3 and text
                    // needing 5 lines the toggle is enabled; with 3 lines or fewer it is hidden.
                    int contentLineCount = TextViewUtils.measureTextLineCount(size, description, right - left);
                    boolean enableShowMore = getCollapsedMaxLines() < contentLineCount;
                    // Passes the current expanded state, so a relayout never expands or collapses
                    // the text by itself; it only keeps the toggle's visibility and label in step.
                    updateDescription(enableShowMore, isDescriptionExpanded());
                });

        // Buttons come first, so the check-in and tab fields are set before anything else can
        // update them; then the link icons and contact rows are filled.
        addButtons(location);
        bindLinks(location);
        bindContactInfo(location);
    }

    /**
     * Sets the toggle to the show-less text when expanded and to show-more when collapsed. Its
     * visibility and its text are each changed only when they differ from what is shown. Because
     * this runs from a layout listener, a new layout is requested only when something actually
     * changed, and the request is posted to run after the current pass.
     */
    public final void updateDescription(boolean enableShowMore, boolean isExpanded) {
        String toggleText;
        if (isExpanded) {
            toggleText = getString(R.string.location_details_show_less);
        } else {
            toggleText = getString(R.string.location_details_show_more);
        }

        AppCompatTextView showMoreText = getBinding().descriptionShowMoreText;
        boolean changed = enableShowMore != ViewUtilsKt.isVisible(showMoreText);
        if (changed) {
            ViewUtilsKt.setVisible(getBinding().descriptionShowMoreText, enableShowMore);
        }

        if (!Intrinsics.areEqual(getBinding().descriptionShowMoreText.getText().toString(), toggleText)) {
            getBinding().descriptionShowMoreText.setText(toggleText);
            changed = true;
        }

        if (changed) {
            getBinding().descriptionShowMoreText.post(() -> getBinding().descriptionShowMoreText.requestLayout());
        }
    }

    /**
     * Labels the tab button as active when the stored current tab is for this location, and
     * otherwise restores the definition's title. It returns early while no tab button exists.
     */
    public final void updateTabsButton(Location location) {
        if (this.tabsButton == null) {
            return;
        }

        OrderV4 currentOrder = getStorageHelper().getCurrentTab();
        // TextUtils.equals also treats two null ids as equal, so a tab and a location that both
        // lack an id count as a match.
        if (currentOrder != null && TextUtils.equals(currentOrder.getLocationId(), location.getId())) {
            TextView button = this.tabsButton;
            if (button != null) {
                button.setText(R.string.cta_tab_active);
            }
        } else {
            TextView button = this.tabsButton;
            if (button != null) {
                button.setText(this.tabsTitle);
            }
        }
    }

    /**
     * Read in setupViews, in each layout check, and whenever the description collapses.
     */
    public final int getCollapsedMaxLines() {
        return this.maxLinesLazy.getValue();
    }

    /**
     * With null links it returns at once, leaving the link icons as the layout declares them.
     * Otherwise each icon is shown or hidden by its own enabled flag.
     */
    public final void bindLinks(Location location) {
        Links links = location.getLinks();
        if (links == null) {
            return;
        }

        LocationsDetailsBinding binding = getBinding();
        ViewUtilsKt.setVisible(binding.twitter, links.isTwitterEnabled());
        ViewUtilsKt.setVisible(binding.citymapper, links.isCitymapperEnabled());
        ViewUtilsKt.setVisible(binding.facebook, links.isFacebookEnabled());
        ViewUtilsKt.setVisible(binding.hailo, links.isHailoEnabled());
        ViewUtilsKt.setVisible(binding.instagram, links.isInstagramEnabled());
        ViewUtilsKt.setVisible(binding.uber, links.isUberEnabled());
        ViewUtilsKt.setVisible(binding.foursquare, links.isFoursquareEnabled());
    }

    /**
     * Each contact row is hidden when its value is null or blank; otherwise its text is set from
     * the location.
     */
    public final void bindContactInfo(Location location) {
        LocationsDetailsBinding binding = getBinding();
        String fullAddress = location.getFullAddress();
        if (fullAddress == null || StringsKt.isBlank(fullAddress)) {
            ViewUtilsKt.setVisible(binding.address, false);
        } else {
            binding.address.setText(location.getAddress().getFullAddress());
        }

        String phoneNumber = location.getPhoneNumber();
        if (phoneNumber == null || StringsKt.isBlank(phoneNumber)) {
            ViewUtilsKt.setVisible(binding.telephone, false);
        } else {
            binding.telephone.setText(location.getPhoneNumber());
        }

        String email = location.getEmail();
        if (email == null || StringsKt.isBlank(email)) {
            ViewUtilsKt.setVisible(binding.email, false);
        } else {
            binding.email.setText(location.getEmail());
        }
    }

    /**
     * Builds one button per definition, in list order, and appends it to the buttons container.
     * Each button is full width with wrapped height and a small bottom margin. Its click action is
     * chosen by item type, and each click is also reported to analytics.
     */
    public final void addButtons(Location location) {
        boolean isLoggedInUser = getStorageHelper().isLoggedIn();
        for (LocationButton buttonDef : location.getButtons()) {
            Context context = requireContext();
            View.OnClickListener listener = null;
            PepperButton button = new PepperButton(context, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.default_margin_small);
            button.setLayoutParams(params);
            button.setText(buttonDef.getTitle());
            button.setAllCaps(false);

            // When several definitions share the CHECKIN or TABS type, the field ends up holding
            // the last one. The label is updated straight away so the button shows the current
            // state as soon as it is created.
            if (buttonDef.getItemType() == ItemType.CHECKIN) {
                this.checkInButton = button;
                this.checkInTitle = buttonDef.getTitle();
                updateCheckInButton(getStorageHelper().getCurrentCheckIn());
            } else if (buttonDef.getItemType() == ItemType.TABS) {
                this.tabsButton = button;
                this.tabsTitle = buttonDef.getTitle();
                updateTabsButton(location);
            }

            // Only the PRIMARY style gets primary decoration; every other style, null included, is
            // decorated as secondary.
            if (buttonDef.getStyle() == LocationButton.Style.PRIMARY) {
                getUiDecorator().decoratePrimaryButton(button);
            } else {
                getUiDecorator().decorateSecondaryButton(button);
            }

            ItemType itemType = buttonDef.getItemType();
            // A null item type, or a type the switch does not handle, leaves the listener null, so
            // only the analytics action is attached to the button.
            if (itemType != null) {
                switch (itemType) {
                    case PREORDER:
                        // Preorder, check-in and tab buttons give logged-out users the navigate
                        // listener instead of the feature.
                        listener = isLoggedInUser
                                ? getCtaListenerFactory().createPreorderListener(location)
                                : createNavigateListener(this);
                        break;
                    case OPENING_TIMES: {
                        String alternativeOpeningHoursText = location.getAlternativeOpeningHoursText();
                        // A non-blank alternative text opens as a link screen under the
                        // opening-times title. Otherwise a tap shows the presenter's opening-hours
                        // text in a dialog through the child fragment manager.
                        if (alternativeOpeningHoursText != null && !StringsKt.isBlank(alternativeOpeningHoursText)) {
                            listener = getCtaListenerFactory().createLinkListener(
                                    getString(R.string.opening_times_screen_title),
                                    location.getAlternativeOpeningHoursText());
                        } else {
                            listener = view -> {
                                CustomDialog dialog = CustomDialog.newInstance(
                                        DialogType.DIALOG_OPENING_TIMES, getPresenter().getOpeningHoursText());
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                KeyboardUtils.showDialog(dialog, childFragmentManager);
                            };
                        }
                        break;
                    }
                    case CHECKIN:
                        listener = isLoggedInUser
                                ? getCtaListenerFactory().createCheckInListener(location)
                                : createNavigateListener(this);
                        break;
                    case TABS:
                        listener = isLoggedInUser
                                ? getCtaListenerFactory().createTabListener(location)
                                : createNavigateListener(this);
                        break;
                    case BROWSER:
                        // Opens the URL carried by this button's definition.
                        listener = getCtaListenerFactory().createBrowserListener(buttonDef.getUrl());
                        break;
                    default:
                        break;
                }
            }

            // Combines the chosen listener with a tracking call that records the location id and
            // the button's action on every tap.
            button.setOnClickListener(ChainedClickListener.Companion.create(listener,
                    () -> AnalyticsTracker.getInstance().trackLocationButtonClick(location.getId(), buttonDef.getAction())));
            getBinding().buttons.addView(button);
        }
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    /**
     * Like the two getters below, it throws if member injection has not yet run, so these may be
     * used only after injection.
     */
    public final CTAListenerFactory getCtaListenerFactory() {
        CTAListenerFactory factory = this.ctaListenerFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctaListenerFactory");
        }

        return factory;
    }

    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository repository = this.configDataManager;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }

        return repository;
    }

    public final PepperStorageHelper getPepperStorageHelper() {
        PepperStorageHelper storageHelper = this.pepperStorageHelper;
        if (storageHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pepperStorageHelper");
        }

        return storageHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }

        String locationId = null;
        if (bundle != null) {
            locationId = bundle.getString("location", null);
        }

        if (locationId == null || StringsKt.isBlank(locationId)) {
            getNavigationCallback().popBackStack();
        } else {
            getPresenter().loadLocation(locationId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.checkInButton = null;
        this.tabsButton = null;
    }

    /**
     * Integer.MAX_VALUE marks the expanded state; setDescriptionExpanded uses the same value.
     */
    public final boolean isDescriptionExpanded() {
        return getBinding().description.getMaxLines() == Integer.MAX_VALUE;
    }

    public final void setDescriptionExpanded(boolean expanded) {
        // Must be called before changing the line limit so that the change is animated as a
        // transition.
        TransitionManager.beginDelayedTransition(getBinding().getRoot());
        getBinding().description.setMaxLines(expanded ? Integer.MAX_VALUE : getCollapsedMaxLines());
    }

    public final void onFacebookClick() {
        getPresenter().openFacebook();
    }

    public final void onFoursquareClick() {
        getPresenter().openFoursquare();
    }

    public final void toggleDescription() {
        setDescriptionExpanded(!isDescriptionExpanded());
    }

    public final void onDirectionsClick() {
        getPresenter().openDirections();
    }

    public final void onEmailClick() {
        getPresenter().emailLocation();
    }

    public final void onFavouriteClick() {
        // A logged-out tap pops the back stack instead of toggling the favourite.
        if (!getStorageHelper().isLoggedIn()) {
            getNavigationCallback().popBackStack();
        } else {
            getPresenter().toggleFavourite();
        }
    }

    public final void onTelephoneClick() {
        getPresenter().dialPhone();
    }

    public final void onInstagramClick() {
        getPresenter().openInstagram();
    }

    public final void onCityMapperClick() {
        getPresenter().openCityMapper();
    }

    public final void onHailoClick() {
        getPresenter().openHailo();
    }

    public final void onShareClick() {
        getPresenter().shareLocation();
    }

    public final void onTwitterClick() {
        getPresenter().openTwitter();
    }

    public final void onUberClick() {
        getPresenter().openUber();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitleKey() {
        return this.title;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, LocationsDetailsBinding> getBindingInflater() {
        return LocationDetailsBindingInflater.INSTANCE;
    }

    @Override
    public ErrorView getViewContract() {
        return this.self;
    }

    @Subscribe
    public final void onUserCheckInStatusChanged(Events.CheckInEvent event) {
        updateCheckInButton(event.checkIn);
    }

    // Used for buttons whose feature needs a logged-in user.
    private static View.OnClickListener createNavigateListener(LocationDetailsFragment fragment) {
        // The listener keeps a reference to the fragment and pops its back stack on each tap.
        return view -> fragment.getNavigationCallback().popBackStack();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Stores the id under the "location" key, which onCreate reads back.
         */
        public final LocationDetailsFragment newInstance(String locationId) {
            LocationDetailsFragment fragment = new LocationDetailsFragment();
            Bundle args = new Bundle();
            args.putString("location", locationId);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
