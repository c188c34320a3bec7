/*
 * View contract for the locations screen: one callback receives the tag groups together with the
 * selected filters and both my-locals flags.
 */
package app.locations;

import app.base3.MvpView;

import app.locations.filters.SelectedLocationFilter;

import com.dorvono.peppersdk.model.locations.LocationsTagGroup;

import java.util.List;

public interface LocationView extends MvpView {
    void showLocationGroups(List<? extends LocationsTagGroup> groups, boolean showMyLocalsFilter, List<SelectedLocationFilter> filters, boolean myLocalsOnly);
}
