package app.locations

internal class InitUi19Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Each range flag value reapplies the map's gesture setting.
        fragment.presenter.isLocationsRangeLimited().collect(GesturesCollector(fragment))
    }
}
