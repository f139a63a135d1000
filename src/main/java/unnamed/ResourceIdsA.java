/*
 * Exposes one int constant, assigned in a static initializer.
 */
package unnamed;

public final class ResourceIdsA {
  public static final int ID;

  static {
    ID = 2131099770;
  }
}
