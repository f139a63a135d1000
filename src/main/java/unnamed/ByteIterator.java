/*
 * An iterator over bytes whose nextByte returns the next value unboxed.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {

    /**
     * 返回下一个byte数据
     */
    byte nextByte();
}
