/*
 * Unchecked exception for a message missing required fields, always carrying the same fixed text.
 */
package unnamed;

public final class UninitializedMessageException extends RuntimeException {

  public UninitializedMessageException(final MessageLite message) {
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }

}
