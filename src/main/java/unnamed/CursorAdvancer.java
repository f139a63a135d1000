/*
 * Singleton function that moves a Cursor to its next row and returns the Boolean from moveToNext,
 * which is false once past the last row.
 */
package unnamed;

import android.database.Cursor;

final class CursorAdvancer implements DatabaseStore.DatabaseFunction {

        private static final CursorAdvancer INSTANCE = new CursorAdvancer();

private CursorAdvancer() { }

public static DatabaseStore.DatabaseFunction getInstance() {
        return INSTANCE;
        }

@Override
public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
        }
}
