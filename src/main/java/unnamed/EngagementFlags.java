/*
 * Creates three flags on one FlagsBuilder when the class loads and stores only the boolean
 * redundant-removal flag, whose default is false; isEnabled reads that flag on each call.
 */
package unnamed;

public final class EngagementFlags implements FlagProvider {
  public static final Flag<Boolean> redundantRemovalEnabled;

  @Override
  public final boolean isEnabled() {
    return redundantRemovalEnabled.get().booleanValue();
  }

  static {
    FlagsBuilder builder =
        new FlagsBuilder(PackageUris.fromPackage("com.google.android.gms.measurement"));
    builder.createBooleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
    redundantRemovalEnabled =
        builder.createBooleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
    builder.createLongFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
  }
}
