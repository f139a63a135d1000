/*
 * Adapts DatabaseHelper.readCursor to the DatabaseFunction interface through one shared instance;
 * transform's input must be a Cursor or the cast fails.
 */
package unnamed;

import android.database.Cursor;

final class CursorTransformer implements DatabaseHelper.DatabaseFunction {
    private static final CursorTransformer INSTANCE = new CursorTransformer();

    private CursorTransformer() {}

    static DatabaseHelper.DatabaseFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object input) {
        return DatabaseHelper.readCursor((Cursor) input);
    }
}
