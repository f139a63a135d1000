/*
 * Copies a byte range into a new array using Arrays.copyOfRange.
 */
package unnamed;

import java.util.Arrays;

final class ByteArrayCopier implements ByteRangeCopier {
    @Override
    public final byte[] transform(byte[] value, int start, int length) {
        // The end index is start plus length, exclusive, so start 2 and length 3 copies indices 2,
        // 3 and 4.
        return Arrays.copyOfRange(value, start, length + start);
    }

    ByteArrayCopier(CopierMarker params) {
    }
}
