/*
 * Supplies the CacheConfig from ProviderModule after a null check that carries an error message.
 * get delegates to the static method, and one shared instance is created lazily through the holder
 * class.
 */
package unnamed;

public final class CacheConfigProvider implements ResultDispatcher<CacheConfig> {
  public static CacheConfigProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CacheConfig provideCacheConfig() {
    CacheConfig config = ProviderModule.cacheConfig();
    Preconditions.requireNonNullWithMessage(config,
            "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  @Override
  public CacheConfig get() {
    return provideCacheConfig();
  }

  private static final class SingletonHolder {

    private static final CacheConfigProvider INSTANCE = new CacheConfigProvider();
  }
}
