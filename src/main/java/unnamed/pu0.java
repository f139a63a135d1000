/*
 * Keeps one shared pu0 as an av0; the constructor is private.
 */
package unnamed;

final class pu0 implements av0 {
  static final av0 a = new pu0();

  private pu0() {}
}
