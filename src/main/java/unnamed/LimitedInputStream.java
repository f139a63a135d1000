/*
 * Caps reads and skips between mark and reset at the mark's read limit. limit holds the bytes
 * still allowed, and Integer.MIN_VALUE means no mark is active. For example, after mark(10) and a
 * 4-byte read, limit is 6, a request for 100 bytes is cut to 6, and the next read then reports end
 * of input.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link java.io.InputStream} wrapper that, after {@link #mark(int)}, limits the number of bytes
 * read from the wrapped InputStream to the mark's read limit until {@link #reset()}.
 */
public class LimitedInputStream extends FilterInputStream {

  private int limit = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  private void decrementLimit(long readCount) {
    // A count of -1 means end of stream, and nothing was consumed, so the limit is left as is.
    if (limit != Integer.MIN_VALUE && readCount != -1) {
      limit -= readCount;
    }
  }

  private long clampToLimit(long toRead) {
    // Returning -1 at zero lets the read methods report end of input and lets skip return 0
    // without touching the wrapped stream.
    if (limit == 0) {
      return -1;
    } else if (limit != Integer.MIN_VALUE) {
      if (toRead > limit) {
        toRead = limit;
      }
    }
    return toRead;
  }

  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      return Math.min(limit, super.available());
    }
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    limit = readlimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1L) == -1) {
      return -1;
    }
    int result = super.read();
    decrementLimit(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // The wrapped stream has rewound to the mark, so the sentinel is restored and the cap is
    // lifted.
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long toSkip = clampToLimit(byteCount);
    if (toSkip == -1) {
      return 0;
    }
    long skipped = super.skip(toSkip);
    decrementLimit(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int toRead = (int) clampToLimit(byteCount);
    if (toRead == -1) {
      return -1;
    }
    int result = super.read(buffer, byteOffset, toRead);
    decrementLimit(result);
    return result;
  }
}
