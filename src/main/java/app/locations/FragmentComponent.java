package app.locations;

/**
 * Cast target of generatedComponent() in InjectableFragment.inject; it fills the fields of LocationsFragment.
 */
public interface FragmentComponent {
    void inject(app.locations.LocationsFragment p0);
}
