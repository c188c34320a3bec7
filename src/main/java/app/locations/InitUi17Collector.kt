package app.locations

internal class InitUi17Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // A true hasRequiredLocationPermissions value shows map and content and hides the rationale.
        fragment.presenter.hasRequiredLocationPermissions().collect(VisibilityCollector(fragment))
    }
}
