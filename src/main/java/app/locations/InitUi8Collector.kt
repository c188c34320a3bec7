package app.locations

import an.h_2

internal class InitUi8Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Each orders emission is handed to StateSender for the locations adapter.
        h_2.f(
            fragment.presenter.orders,
            StateSender(fragment)::invoke
        )
    }
}
