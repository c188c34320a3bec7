/*
 * Holds two integer resource identifiers, assigned once in a static initializer.
 */
package app.resources2;

public final class ResourceIds {
  public static final int idFirst;

  public static final int idSecond;

  static {
    idFirst = 2131493188;
    idSecond = 2131493189;
  }
}
