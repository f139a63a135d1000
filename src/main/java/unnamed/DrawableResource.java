package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A {@link Resource} that wraps a {@link Drawable}. Its size is estimated
 * from the intrinsic dimensions at four bytes per pixel.
 */
final class DrawableResource extends BaseDrawableResource<Drawable> {

  private DrawableResource(Drawable drawable) {
    super(drawable);
  }

  /**
   * Returns a new {@link Resource} wrapping the given {@link
   * Drawable} if the drawable is not null or null if the given {@link Drawable}
   * is null.
   */
  static Resource<Drawable> create(Drawable drawable) {
    return drawable != null ? new DrawableResource(drawable) : null;
  }

  @Override
  public int getSize() {
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
