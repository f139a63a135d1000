/*
 * Invalidates the owning cache each time the observed content changes.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {
    final ContentCache owner;

    ContentChangeObserver(ContentCache owner, Handler handler) {
        // The handler argument is not passed to super, which receives null instead.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // selfChange is ignored, so every change notification invalidates the cache.
        this.owner.invalidate();
    }
}
