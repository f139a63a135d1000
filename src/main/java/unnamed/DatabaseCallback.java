/*
 * Stateless singleton hook that hands each database it receives to DatabaseHooks.runHook;
 * getInstance always returns the one shared instance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseCallback implements DatabaseHooks.DatabaseHook {
  private static final DatabaseCallback INSTANCE = new DatabaseCallback();

  private DatabaseCallback() {}

  public static DatabaseHooks.DatabaseHook getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDatabase(SQLiteDatabase db) {
    DatabaseHooks.runHook(db);
  }
}
