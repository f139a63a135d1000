/*
 * Immutable cache settings built with AutoValue: the abstract accessors become fields of a
 * generated class, values are set through the nested builder, and the generated build() fails if
 * any of the five properties was never set.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class CacheConfig {

  /**
   * Worked values: 10*1024*1024 = 10,485,760 bytes, 200 concurrent requests, 10,000 entries, seven
   * days = 604,800,000 ms and 81,920-byte chunks.
   */
  static final CacheConfig DEFAULT = builder()
      .maxSizeBytes(10 * 1024 * 1024)
      .maxConcurrentRequests(20 * 10)
      .maxEntries(1000 * 10)
      .maxAgeMillis(7 * 24 * 60 * 60 * 1000L)
      .chunkSizeBytes(80 * 1024)
      .build();

  abstract int maxEntries();

  abstract long maxAgeMillis();

  abstract int maxConcurrentRequests();

  abstract int chunkSizeBytes();

  abstract long maxSizeBytes();

  static CacheConfig.CacheConfigBuilder builder() {
    return new AutoValue_CacheConfig.Builder();
  }

  @AutoValue.Builder
  abstract static class CacheConfigBuilder {
    abstract CacheConfig.CacheConfigBuilder maxEntries(int maxEntries);

    abstract CacheConfig.CacheConfigBuilder maxAgeMillis(long maxAgeMs);

    abstract CacheConfig.CacheConfigBuilder maxConcurrentRequests(
        int maxConcurrentRequests);

    abstract CacheConfig.CacheConfigBuilder chunkSizeBytes(int chunkSizeBytes);

    abstract CacheConfig.CacheConfigBuilder maxSizeBytes(long maxSizeBytes);

    abstract CacheConfig build();
  }
}
