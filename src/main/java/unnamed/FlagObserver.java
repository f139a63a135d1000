package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class FlagObserver extends ContentObserver {
  FlagObserver(Handler handler) {
    super(null);
  }

  // Marks the cached flags as stale on any change
  @Override
  public final void onChange(boolean selfChange) {
    FlagCache.invalidated.set(true);
  }
}
