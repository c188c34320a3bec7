/*
 * Entry point that injects a ProductDetailsOc2Fragment's dependencies.
 */
package app.favourites;

public interface FavouritesComponent {

    void inject(ProductDetailsOc2Fragment fragment);
}
