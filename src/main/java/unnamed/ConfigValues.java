/*
 * Immutable bundle of string settings plus metadata (priority, source, timestamp, name, duration),
 * built through an AutoValue builder. Every value is stored as a string: the builder's typed
 * putters turn ints and longs into strings, and the typed getters parse them back. Missing keys
 * read as "", 0 or 0L. builder() starts from an empty HashMap, and toBuilder() copies the map so
 * edits on a new builder leave this instance alone.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class ConfigValues {

    protected abstract Map<String, String> getValues();

    public abstract Integer getPriority();

    public abstract ValueSource getSource();

    public abstract long getTimestamp();

    public abstract String getName();

    public abstract long getDuration();

    public static Builder builder() {
        // The put methods write straight into getMap(), so a mutable map has to be set before any
        // put call.
        return new AutoValue_ConfigValues.Builder().setMap(new HashMap<String, String>());
    }

    public final String getString(String key) {
        String v = getValues().get(key);
        return v == null ? "" : v;
    }

    public final int getInt(String key) {
        String v = getValues().get(key);
        // A present value that is not a decimal int makes Integer.valueOf throw
        // NumberFormatException; for example "12" gives 12 and an absent key gives 0.
        return v == null ? 0 : Integer.valueOf(v);
    }

    public final long getLong(String key) {
        String v = getValues().get(key);
        return v == null ? 0L : Long.valueOf(v);
    }

    public final Map<String, String> getAll() {
        // A read-only view over the stored map, not a snapshot, so it reflects whatever that map
        // holds.
        return Collections.unmodifiableMap(getValues());
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setName(String name);

        public abstract Builder setDuration(long duration);

        protected abstract Map<String, String> getMap();

        protected abstract Builder setMap(Map<String, String> map);

        public abstract Builder setSource(ValueSource source);

        public abstract Builder setTimestamp(long ts);

        public abstract Builder setPriority(Integer priority);

        public abstract ConfigValues build();

        public final Builder putString(String key, String value) {
            getMap().put(key, value);
            return this;
        }

        public final Builder putInt(String key, int value) {
            getMap().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            getMap().put(key, String.valueOf(value));
            return this;
        }
    }

    public Builder toBuilder() {
        // The map is copied into a new HashMap so that puts on the returned builder cannot reach
        // this instance's values.
        return new AutoValue_ConfigValues.Builder().setName(getName())
                        .setPriority(getPriority())
                        .setSource(getSource())
                        .setTimestamp(getTimestamp())
                        .setDuration(getDuration())
                        .setMap(new HashMap<>(getValues()));
    }
}
