package unnamed;

import java.util.Set;

/**
 * Registry that exposes its entries as a set.
 */
public interface EntryRegistry extends BaseRegistry {

    /** Returns the set of entries. */
    Set<Entry> getEntries();
}
