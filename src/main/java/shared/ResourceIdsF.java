/*
 * Holds four int identifiers assigned in a static initializer, so they are not compile-time
 * constants and callers read them at runtime.
 */
package shared;

public final class ResourceIdsF {
    public static final int layoutIdA;
    public static final int layoutIdB;
    public static final int layoutIdC;
    public static final int layoutIdD;

    static {
        layoutIdA = 2131493171;
        layoutIdB = 2131493172;
        layoutIdC = 2131493173;
        layoutIdD = 2131493177;
    }
}
