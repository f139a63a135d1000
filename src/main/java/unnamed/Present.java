/*
 * Optional that always holds a value: isPresent is true and get returns the stored reference.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class Present<T> extends Optional<T> {
    private final T reference;

    /**
     * Equal only to another Present whose reference is equal; the reference must be non-null,
     * since equals and hashCode call methods on it.
     */
    @Override
    public final boolean equals(@NullableDecl Object obj) {
        if (obj instanceof Present) {
            Present other = (Present) obj;
            return this.reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.reference);
        // The builder is sized for the value plus the 13 fixed characters of "Optional.of(" and
        // ")".
        return new StringBuilder(String.valueOf(value).length() + 13).append("Optional.of(").append(value).append(")").toString();
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final T get() {
        return this.reference;
    }
}
