package app.locations

internal class InitUi7Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Search query values are shown as messages, not applied as filters.
        fragment.presenter.searchQuery.collect(MessageCollector(fragment))
    }
}
