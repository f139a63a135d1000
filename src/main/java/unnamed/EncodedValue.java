/*
 * An immutable value that pairs a name, a transport context and encoding info with a deferred
 * payload. The builder sets the parts, AutoValue generates the implementation, and serialize turns
 * the payload into bytes on demand.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class EncodedValue {

  @AutoValue.Builder
  public abstract static class Builder {
    abstract Builder setValueSource(ValueSource<?> v);

    public abstract Builder setSource(TransportContext source);

    public abstract Builder setName(String name);

    abstract Builder setMetadata(EncodingInfo metadata);

    abstract Builder setConverter(Converter<?, byte[]> converter);

    /**
     * The build method that AutoValue generates throws IllegalStateException if a non-nullable
     * property was never set.
     */
    public abstract EncodedValue build();
  }

  public static Builder builder() {
    return new AutoValue_EncodedValue.Builder();
  }

  abstract ValueSource<?> getValueSource();

  abstract Converter<?, byte[]> getConverter();

  public abstract TransportContext getSource();

  public abstract String getName();

  public abstract EncodingInfo getMetadata();

  /**
   * Each call fetches the value again and reruns the converter, so nothing is cached. The raw cast
   * lets the wildcard-typed converter accept the wildcard-typed value.
   */
  public byte[] serialize() {
    return (byte[]) ((Converter) getConverter()).apply(getValueSource().getValue());
  }
}
