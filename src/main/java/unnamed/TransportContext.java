/*
 * Value class generated by AutoValue that holds a backend name, opaque extra bytes and a priority;
 * the generated subclass supplies the fields, equality and the concrete builder. Builders start at
 * Priority.DEFAULT. withPriority copies the name and extras into a new instance with the new
 * priority and leaves the original unchanged.
 */
package unnamed;

import android.util.Base64;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext {

    public abstract String getBackendName();
    public abstract byte[] getExtras();
    public abstract Priority getPriority();

    public static Builder newBuilder() {
        return new AutoValue_TransportContext.Builder().setPriority(Priority.DEFAULT);
    }

    public TransportContext withPriority(Priority priority) {
        Builder newBuilder = newBuilder();
        newBuilder.setBackendName(getBackendName());
        newBuilder.setPriority(priority);
        newBuilder.setExtras(getExtras());
        return newBuilder.build();
    }

    @Override
    public final String toString() {
        // Base64 flag 2 is NO_WRAP, so the extras print on one line; null extras print as an empty
        // string.
        return String.format("TransportContext(%s, %s, %s)", new Object[]{
                getBackendName(),
                getPriority(),
                getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2)});
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract TransportContext build();

        public abstract Builder setBackendName(String backendName);
        public abstract Builder setExtras(byte[] bytes);
        public abstract Builder setPriority(Priority priority);
    }
}
