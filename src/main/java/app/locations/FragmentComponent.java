package app.locations;

/**
 * Cast target of u() in InjectableFragment.inject; it fills the fields of LocationsFragment.
 */
public interface FragmentComponent {
    void inject(app.locations.LocationsFragment p0);
}
