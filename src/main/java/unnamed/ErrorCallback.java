package unnamed;

/**
 * Receives a failure as an exception.
 */
public interface ErrorCallback {
    /**
     * Callback method that is invoked when an error happens.
     * @param e The exception associated to the error
     */
    void onFailure(Exception e);
}
