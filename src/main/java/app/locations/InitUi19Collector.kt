package app.locations

internal class InitUi19Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Each permission value reapplies the inverted flag to map UI settings.
        fragment.presenter.isPermissionGranted().collect(GesturesCollector(fragment))
    }
}
