/*
 * Holds four int identifiers assigned in a static initializer, so they are not compile-time
 * constants and are read at runtime.
 */
package shared;

public final class ResourceIdsH {
    public static final int stringIdA;
    public static final int stringIdB;
    public static final int stringIdC;
    public static final int stringIdD;

    static {
        stringIdA = 2131821720;
        stringIdB = 2131821721;
        stringIdC = 2131821722;
        stringIdD = 2131821724;
    }
}
