package app.locationdetails;

import com.dorvono.peppersdk.model.locations.Location;

import io.reactivex.subjects.BehaviorSubject;

import app.base3.BasePresenter;

/**
 * Contract of the location details screen: the loaded location and its favourite state as
 * subjects, the text the screen shows, and the actions of its buttons and links.
 */
public abstract class AbstractLocationDetailsPresenter extends BasePresenter<ErrorView> {
    public abstract BehaviorSubject<Location> getLocationSubject();

    public abstract BehaviorSubject<Boolean> getFavouriteSubject();

    public abstract void loadLocation(String locationId);

    public abstract void observeLocation();

    /** Null until a location has loaded. */
    public abstract String getLocationId();

    public abstract String getOpeningHoursText();

    public abstract void dialPhone();

    public abstract void emailLocation();

    public abstract void openDirections();

    public abstract void toggleFavourite();

    public abstract void shareLocation();

    public abstract void openFacebook();

    public abstract void openFoursquare();

    public abstract void openTwitter();

    public abstract void openInstagram();

    public abstract void openUber();

    public abstract void openHailo();

    public abstract void openCityMapper();
}
