/*
 * Adapts one migration into a DatabaseHelper function: applying it to a database passes the
 * helper, the migration and that database to a DatabaseHelper accessor and returns the accessor's
 * result.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class MigrationApplier implements DatabaseHelper.DatabaseFunction {
  private final DatabaseHelper migrationHelper;
  private final Migration migration;

  private MigrationApplier(DatabaseHelper migrationHelper,
                           Migration migration) {
    this.migrationHelper = migrationHelper;
    this.migration = migration;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static DatabaseHelper.DatabaseFunction create(DatabaseHelper databaseHelper, Migration migration) {
    return new MigrationApplier(databaseHelper, migration);
  }

  @Override
  public Object apply(Object input) {
    // The input must be an SQLiteDatabase; any other object fails the cast with a
    // ClassCastException.
    return DatabaseHelper.access$2000(migrationHelper, migration, (SQLiteDatabase)input);
  }
}
