/*
 * Stateless singleton error callback that hands every failure it receives to
 * ErrorHandlers.runHandler.
 */
package unnamed;

final class ErrorHandler implements ErrorCallback {
  private static final ErrorHandler INSTANCE = new ErrorHandler();

  private ErrorHandler() {}

  public static ErrorCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onFailure(Exception error) {
    ErrorHandlers.runHandler(error);
  }
}
