/*
 * Singleton that creates a Store on the first getStore call and returns that instance afterwards.
 */
package shared;

import store.Store;

public class LazyStore {
    public static final LazyStore INSTANCE = new LazyStore();
    public Store cachedStore;

    public Store getStore() {
        if (this.cachedStore == null) {
            this.cachedStore = new Store();
        }
        return this.cachedStore;
    }
}
