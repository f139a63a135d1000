/*
 * Creates TransportImpl instances that share one context and internal transport, and accepts only
 * encodings found in the configured set.
 */
package unnamed;

import java.util.Set;

final class EncodedTransportFactory implements TransportFactory {

  private final Set<Encoding> supportedEncodings;
  private final TransportContext transportContext;
  private final TransportInternal transportInternal;

  EncodedTransportFactory(
      Set<Encoding> supportedEncodings,
      TransportContext transportContext,
      TransportInternal transportInternal) {
    this.supportedEncodings = supportedEncodings;
    this.transportContext = transportContext;
    this.transportInternal = transportInternal;
  }

  @Override
  public <T> ResultCallback<T> create(String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadTransformer) {
    // Membership uses the set's contains, so the check depends on Encoding's equals and hashCode.
    if (supportedEncodings.contains(encoding)) {
      return new TransportImpl<>(transportContext, name, encoding, payloadTransformer, transportInternal);
    }

    // An unsupported encoding fails at once with IllegalArgumentException, and the message lists
    // the accepted set.
    throw new IllegalArgumentException(
        String.format(
            "%s is not supported byt this factory. Supported encodings are: %s.",
            encoding, supportedEncodings));
  }
}
