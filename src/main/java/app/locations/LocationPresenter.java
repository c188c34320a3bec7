package app.locations;

import android.location.Location;

import an.f_2;
import an.i0_2;
import an.z_2;

import app.base3.BasePresenter;
import app.core.optional.Optional;
import app.location.LocationListItem;
import app.locations.filters.SelectedLocationFilter;

import com.dorvono.peppersdk.model.view.ItemType;

import java.util.List;

import x3.o0_2;

/**
 * Contract for the locations screen. The view reads state through the getters and drives loading,
 * filtering and selection through the void methods.
 */
public abstract class LocationPresenter extends BasePresenter<LocationView> {
    public abstract f_2<Integer> getCount();

    public abstract z_2<String> getSearchQuery();

    public abstract f_2<Optional<Location>> getLocations();

    public abstract f_2<o0_2<LocationListItem>> getOrders();

    public abstract f_2<Optional<LocationListItem.SummarisedLocation>> getSelections();

    public abstract i0_2<ItemType[]> getItemTypes();

    public abstract f_2<Boolean> isEmpty();

    public abstract f_2<Boolean> isError();

    public abstract f_2<Boolean> isLoading();

    public abstract f_2<Boolean> isPermissionGranted();

    public abstract void clearItems();

    public abstract void refresh();

    public abstract void setAvailability(boolean available, boolean forced);

    public abstract void setCallback(LocationListItem.SummarisedLocation summarisedLocation);

    public abstract void showItems(ItemType[] itemTypes, List<SelectedLocationFilter> filters, boolean refresh, boolean append);

    public abstract void showLocations(List<SelectedLocationFilter> filters, boolean refresh);

    public abstract void showMessage(String message);

    /**
     * Arguments are latitude first, then longitude.
     */
    public abstract void updateLocation(double latitude, double longitude);
}
