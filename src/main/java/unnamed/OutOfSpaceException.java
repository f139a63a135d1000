/*
 * IOException for running out of room in a flat byte array. The two-argument constructor appends
 * the message after a colon; String.valueOf turns a null message into "null", while an empty
 * message leaves the prefix ending in ": ".
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    OutOfSpaceException(String message, Throwable cause) {
        super(
                String.valueOf(message)
                        .length()
                        != 0
                        ? "CodedOutputStream was writing to a flat byte array and ran out of space.: "
                        .concat(String.valueOf(message))
                        : new String(
                                "CodedOutputStream was writing to a flat byte array and ran out of space.: "),
                cause);
    }

    OutOfSpaceException(Throwable cause) {
        super(
                "CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
