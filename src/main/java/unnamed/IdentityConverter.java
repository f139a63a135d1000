/*
 * Defaults subclass whose convert returns its input as is; the constructor passes true and null to
 * the superclass whatever multiprocess is.
 */
package unnamed;

final class IdentityConverter extends Defaults {
    IdentityConverter(FlagsBuilder flags, String name, String defaultValue, boolean multiprocess) {
        super(flags, name, defaultValue, true, null);
    }

    @Override
    final Object convert(Object value) {
        return value;
    }
}
