/*
 * Wraps a non-null list of log requests as a value object: equality, hash and string form all
 * depend on that list alone.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

final class BatchedLogRequest extends AbstractBatchedLogRequest {

  private final List<LogRequest> logRequests;

  BatchedLogRequest(List<LogRequest> logRequests) {
    this.logRequests = Objects.requireNonNull(logRequests, "Null logRequests");
  }

  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AbstractBatchedLogRequest counts, so an instance of another subclass with an equal list
    // is equal to this one.
    if (o instanceof AbstractBatchedLogRequest) {
      AbstractBatchedLogRequest that = (AbstractBatchedLogRequest) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a list hash of 5 the result is (1 * 1000003) ^ 5.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logRequests.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }

}
