/*
 * Interface that the generated component implements so the filters dialog can have its
 * dependencies injected.
 */
package app.locations.filters;

public interface FilterFragmentInjector {
    void InjectFragment(LocationsFiltersDialog fragment);
}
