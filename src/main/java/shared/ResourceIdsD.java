/*
 * Holds two int resource identifiers, assigned in a static initializer.
 */
package shared;

public final class ResourceIdsD {
    public static final int dimenIdA;
    public static final int dimenIdB;

    static {
        dimenIdA = 2131165556;
        dimenIdB = 2131165557;
    }
}
