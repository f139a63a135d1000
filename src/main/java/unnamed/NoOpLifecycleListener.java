/*
 * Lifecycle listener whose start, stop and destroy callbacks all do nothing.
 */
package unnamed;

class NoOpLifecycleListener implements LifecycleListener {
    /** Ignored. */
    @Override
    public void onStart() {}
    /** Ignored. */
    @Override
    public void onStop() {}
    /** Ignored. */
    @Override
    public void onDestroy() {}
}
