/*
 * Receives an Operation result; a failure also gets an ErrorCallback.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(Operation<T> result);

    void onFailure(Operation<T> result, ErrorCallback errorCallback);
}
