package unnamed;

final class pv0 extends kv0 {
  @Override
  public final void a(Throwable t, Throwable suppressed) {
    t.addSuppressed(suppressed);
  }
}
