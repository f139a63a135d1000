/*
 * Static argument checks. requireSet throws IllegalStateException naming the given class when the
 * value is null, and the other two delegate to Objects.requireNonNull, with or without a message.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions {

    public static <T> void requireSet(T object, Class<T> setter) {
        if (object == null) {
            throw new IllegalStateException(setter.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }

}
