/*
 * Wraps FragmentLocationsBinding.inflate in a singleton function object; the three arguments pass
 * straight through as inflater, parent and attach-to-parent flag.
 */
package app.locations

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentLocationsBinding

internal object LocationsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationsBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentLocationsBinding =
        FragmentLocationsBinding.inflate(p1, p2, p3)
}
