/*
 * Exposes a set of objects of a Glide type through a single getter.
 */
package unnamed;

import java.util.Set;

public interface RequestManagerTracker {
    Set<com.bumptech.glide.j> getRequestManagers();
}
