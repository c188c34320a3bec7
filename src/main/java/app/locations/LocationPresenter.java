/*
 * Contract between the locations screen and its presenter. State reaches the screen as flows:
 * filter count, error messages, device location, paged results, the selected location, item types,
 * permission flags and filter availability. User actions come back through the abstract methods.
 * The presenter also owns a main-thread coroutine scope that is created once per presenter.
 */
package app.locations;

import android.location.Location;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.base3.BasePresenter;
import app.core.optional.Optional;
import app.location.LocationListItem;
import app.locations.filters.SelectedLocationFilter;

import com.dorvono.peppersdk.model.view.ItemType;

import java.util.List;

import androidx.paging.PagingData;

public abstract class LocationPresenter extends BasePresenter<LocationView> {
    /** The scope of the presenter's coroutines; the presenter cancels its children when released. */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Every call returns the same scope instance created with the presenter.
     */
    public final CoroutineScope scope() {
        return scope;
    }

    public abstract Flow<Integer> getSelectedFiltersCount();

    /**
     * A MutableSharedFlow, so holders can emit errors into it as well as collect them.
     */
    public abstract MutableSharedFlow<String> getErrorMessages();

    public abstract Flow<Optional<Location>> getLocations();

    public abstract Flow<PagingData<LocationListItem>> getPagedResults();

    public abstract Flow<Optional<LocationListItem.SummarisedLocationData>> getSelections();

    /**
     * A StateFlow, so unlike the other streams a current value can always be read at once.
     */
    public abstract StateFlow<ItemType[]> getItemTypes();

    public abstract Flow<Boolean> hasRequiredLocationPermissions();

    public abstract Flow<Boolean> hasSomeLocationPermission();

    public abstract Flow<Boolean> areFiltersAvailable();

    public abstract Flow<Boolean> isLocationsRangeLimited();

    public abstract void onFilterButtonClick();

    public abstract void requestLocationPermission();

    public abstract void setLocationAccess(boolean locationAccess, boolean preciseLocationAccess);

    public abstract void selectLocation(LocationListItem.SummarisedLocationData summarisedLocation);

    public abstract void showItems(ItemType[] itemTypes, List<SelectedLocationFilter> filters, boolean limitLocationsRange, boolean dontAskForPermissions);

    public abstract void showLocations(List<SelectedLocationFilter> filters, boolean showMyLocals);

    public abstract void updateSearchQuery(String query);

    public abstract void updateLocation(double latitude, double longitude);
}
