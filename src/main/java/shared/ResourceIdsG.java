/*
 * Holds one int resource identifier, assigned in a static initializer.
 */
package shared;

public final class ResourceIdsG {
    public static final int styleIdA;

    static {
        styleIdA = 2131558404;
    }
}
