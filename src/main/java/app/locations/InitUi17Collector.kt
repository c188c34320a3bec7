package app.locations

internal class InitUi17Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // A true isEmpty value shows map and content and hides the rationale.
        fragment.presenter.isEmpty().collect(VisibilityCollector(fragment))
    }
}
