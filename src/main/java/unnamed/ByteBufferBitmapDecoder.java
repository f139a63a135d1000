/*
 * Decodes an in-memory byte buffer into a bitmap. It wraps the buffer as an input stream and hands
 * that stream, with the requested size and options, to the injected Downsampler, which also
 * decides whether a buffer is handled.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Translates {@link ByteBuffer ByteBuffers} into {@link Bitmap Bitmaps}.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
  private final Downsampler decoder;

  public ByteBufferBitmapDecoder(Downsampler decoder) {
    this.decoder = decoder;
  }

  @Override
  public Resource<Bitmap> decode(ByteBuffer source, int width, int height, Options options)
      throws IOException {
    // The Downsampler reads from streams, so the buffer is converted first, and the target width
    // and height pass through unchanged.
    InputStream is = ByteBufferUtil.toStream(source);
    return decoder.decode(is, width, height, options);
  }

  @Override
  public boolean handles(ByteBuffer source, Options options) {
    return decoder.handles(source);
  }
}
