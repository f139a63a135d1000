/*
 * A suppression strategy that drops the suppressed throwable instead of attaching it anywhere.
 */
package unnamed;

final class NoOpSuppressionStrategy extends ThrowableSuppressor {

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // do nothing
    }
}
