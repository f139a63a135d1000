/*
 * Immutable AutoValue value holding a request's payload bytes, key, state, creation and update
 * times, timeout and priority. Callers get a builder from one of two factories, each seeding
 * either the key or the payload. They then set the remaining properties through the public setters
 * before build.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RequestPayload {

  /**
   * Seeds only the key; AutoValue's build still expects every property without a Nullable mark to
   * be set.
   */
  public static Builder builderWithString(String key) {
    Builder builder = newBuilder();
    builder.setKey(key);
    return builder;
  }

  public static Builder builderWithBytes(byte[] payload) {
    Builder builder = newBuilder();
    builder.setPayload(payload);
    return builder;
  }

  /**
   * Returns the builder class that AutoValue generates for this type.
   */
  private static Builder newBuilder() {
    return new AutoValue_RequestPayload.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    /**
     * The payload and key setters are package-private, so outside code can set them only through
     * the two factory methods.
     */
    abstract Builder setPayload(byte[] value);

    abstract Builder setKey(java.lang.String value);

    public abstract Builder setState(PayloadState value);

    public abstract Builder setCreatedAt(long value);

    public abstract Builder setUpdatedAt(long value);

    public abstract Builder setTimeoutMillis(long value);

    /**
     * Priority is a boxed Integer, unlike the long-valued time fields.
     */
    public abstract Builder setPriority(Integer value);

    public abstract RequestPayload build();
  }

  public abstract byte[] getPayload();

  public abstract String getKey();

  public abstract PayloadState getState();

  public abstract long getCreatedAt();

  public abstract long getUpdatedAt();

  public abstract long getTimeoutMillis();

  public abstract Integer getPriority();

}
