/*
 * Shows each presenter error message on the fragment through MessageCollector.
 */
package app.locations

internal class InitUi7Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        fragment.presenter.errorMessages.collect(MessageCollector(fragment))
    }
}
