/*
 * Captures a row ID as a database function. apply casts its argument to SQLiteDatabase and passes
 * both to DatabaseHelper.access$1100, returning its result.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseOperation implements DatabaseHelper.DatabaseFunction {
    private final long rowId;

    private DatabaseOperation(long rowId) {
        this.rowId = rowId;
    }

    public static DatabaseHelper.DatabaseFunction forRowId(long rowId) {
        return new DatabaseOperation(rowId);
    }

    @Override
    public Object apply(Object obj) {
        return DatabaseHelper.access$1100(this.rowId, (SQLiteDatabase) obj);
    }
}
