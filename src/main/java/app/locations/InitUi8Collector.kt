package app.locations

internal class InitUi8Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Each orders emission is handed to StateSender for the locations adapter.
        fragment.presenter.orders.collect(
            StateSender(fragment)::invoke
        )
    }
}
