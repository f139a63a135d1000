/*
 * Dependency-injection style factory that builds a new DataSource on each get() from two Clock
 * providers, a config provider and a schema manager provider, passed to the constructor in that
 * order.
 */
package unnamed;

public final class DataSourceFactory implements Factory<DataSource> {
  private final Provider<Clock> firstProvider;
  private final Provider<Clock> secondProvider;
  private final Provider<DataSourceConfig> thirdProvider;
  private final Provider<SchemaManager> fourthProvider;

  public DataSourceFactory(
      Provider<Clock> firstProvider,
      Provider<Clock> secondProvider,
      Provider<DataSourceConfig> thirdProvider,
      Provider<SchemaManager> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DataSourceFactory create(
      Provider<Clock> firstProvider,
      Provider<Clock> secondProvider,
      Provider<DataSourceConfig> thirdProvider,
      Provider<SchemaManager> fourthProvider) {
    return new DataSourceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The third and fourth arguments are typed as Object and cast here, so a value of the wrong type
   * fails with ClassCastException only at creation time.
   */
  public static DataSource newInstance(
      Clock first,
      Clock second,
      Object third,
      Object fourth) {
    return new DataSource(
        first,
        second,
        (DataSourceConfig) third,
        (SchemaManager) fourth);
  }

  @Override
  public DataSource get() {
    // Each provider is asked once per call, so repeated get() calls return separate DataSource
    // instances.
    return newInstance(
        firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
