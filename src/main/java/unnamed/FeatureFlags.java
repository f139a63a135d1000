/*
 * Read-only flag queries: four boolean properties and a long version.
 */
package unnamed;

public interface FeatureFlags {
    boolean isEnforced();

    long getVersion();

    boolean isCached();

    boolean isRemote();

    boolean isAllowed();
}
