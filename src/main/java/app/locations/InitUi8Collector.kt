package app.locations

internal class InitUi8Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Each paged results emission is handed to StateSender for the locations adapter.
        fragment.presenter.pagedResults.collect(
            StateSender(fragment)::invoke
        )
    }
}
