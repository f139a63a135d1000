/*
 * Wraps one SQL string as a SqliteStore.DatabaseFunction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class SqlFunction implements SqliteStore.DatabaseFunction
{
    private final String query;
    
    private SqlFunction(final String query) {
        this.query = query;
    }
    
    public static SqliteStore.DatabaseFunction create(final String query) {
        return new SqlFunction(query);
    }
    
    @Override
    public Object apply(final Object o) {
        // The argument is cast to SQLiteDatabase, so any other type throws ClassCastException; the
        // query and database go to SqliteStore.access$2500.
        return SqliteStore.access$2500(query, (SQLiteDatabase)o);
    }
}
