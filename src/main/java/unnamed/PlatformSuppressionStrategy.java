/*
 * Attaches the second throwable to the first through Throwable.addSuppressed.
 */
package unnamed;

final class PlatformSuppressionStrategy extends kv0 {
  @Override
  public final void a(Throwable t, Throwable suppressed) {
    t.addSuppressed(suppressed);
  }
}
