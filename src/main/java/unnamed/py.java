/*
 * Singleton ty.b whose a casts its argument to Cursor and passes it to ty.access$1600.
 */
package unnamed;

import android.database.Cursor;

final class py implements ty.b {
    private static final py INSTANCE =
            new py();

    private py() {
    }

    public static ty.b b() {
        return INSTANCE;
    }

    @Override
    public Object a(Object cursor) {
        return ty.access$1600((Cursor) cursor);
    }
}
