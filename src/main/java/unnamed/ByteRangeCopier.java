/*
 * Turns the slice of a byte array given by a start offset and a length into a byte array.
 */
package unnamed;

interface ByteRangeCopier {
    byte[] transform(byte[] bytes, int start, int length);
}
