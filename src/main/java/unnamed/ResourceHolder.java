/*
 * Pairs a schema with an event store. close only closes the store, and Builder makes one from a
 * Context.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

abstract class ResourceHolder implements Closeable {
  abstract Schema getSchema();

  abstract EventStore getDatabase();

  @Override
  public void close() throws IOException {
    getDatabase().close();
  }

  interface Builder {

    Builder setContext(Context context);

    ResourceHolder build();
  }
}
