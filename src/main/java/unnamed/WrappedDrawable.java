/*
 * Drawable that forwards drawing, sizing, state, tint and other calls to one wrapped drawable. It
 * registers itself as that drawable's callback, so redraw and scheduling requests from it are
 * raised again on the wrapper. setWrappedDrawable swaps the wrapped drawable and moves the
 * callback link with it. Apart from the getter and setter, every method dereferences the wrapped
 * drawable without a null check, so one must be set before use.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class WrappedDrawable extends Drawable implements android.graphics.drawable.Drawable.Callback {

  private Drawable drawable;

  public WrappedDrawable(Drawable wrapped) {
    setWrappedDrawable(wrapped);
  }

  public Drawable getWrappedDrawable() {
    return this.drawable;
  }

  /**
   * The old drawable's callback is cleared first so it stops invalidating this wrapper once
   * replaced; a null argument leaves no drawable attached.
   */
  public void setWrappedDrawable(Drawable dr) {
    if (this.drawable != null) {
      this.drawable.setCallback(null);
    }
    this.drawable = dr;
    if (dr != null) {
      dr.setCallback(this);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    drawable.draw(canvas);
  }

  @Override
  public int getChangingConfigurations() {
    return drawable.getChangingConfigurations();
  }

  @Override
  public Drawable getCurrent() {
    // Returns the wrapped drawable's current drawable, not this wrapper.
    return drawable.getCurrent();
  }

  @Override
  public int getIntrinsicHeight() {
    return drawable.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return drawable.getIntrinsicWidth();
  }

  @Override
  public int getMinimumHeight() {
    return drawable.getMinimumHeight();
  }

  @Override
  public int getMinimumWidth() {
    return drawable.getMinimumWidth();
  }

  @Override
  public int getOpacity() {
    return drawable.getOpacity();
  }

  @Override
  public boolean getPadding(Rect padding) {
    return drawable.getPadding(padding);
  }

  @Override
  public int[] getState() {
    return drawable.getState();
  }

  @Override
  public Region getTransparentRegion() {
    return drawable.getTransparentRegion();
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    // Ignores who and invalidates the wrapper itself, so the request reaches whatever callback is
    // set on this wrapper.
    invalidateSelf();
  }

  @Override
  public boolean isAutoMirrored() {
    return DrawableCompat.h(drawable);
  }

  @Override
  public boolean isStateful() {
    return drawable.isStateful();
  }

  @Override
  public void jumpToCurrentState() {
    drawable.jumpToCurrentState();
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // Called when this wrapper's bounds change; copying them keeps the wrapped drawable drawn in
    // the same rectangle.
    drawable.setBounds(bounds);
  }

  @Override
  protected boolean onLevelChange(int level) {
    // Returns the wrapped drawable's answer, which tells Drawable.setLevel whether the level
    // change needs a redraw.
    return drawable.setLevel(level);
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    // Like invalidateDrawable, this passes the wrapped drawable's scheduling through this
    // wrapper's own callback, and unscheduleDrawable below does the same.
    scheduleSelf(what, when);
  }

  @Override
  public void setAlpha(int alpha) {
    drawable.setAlpha(alpha);
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    DrawableCompat.setAutoMirrored(drawable, mirrored);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    drawable.setChangingConfigurations(configs);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    drawable.setColorFilter(cf);
  }

  @Override
  public void setDither(boolean dither) {
    drawable.setDither(dither);
  }

  @Override
  public void setFilterBitmap(boolean filter) {
    drawable.setFilterBitmap(filter);
  }

  @Override
  public void setHotspot(float x, float y) {
    DrawableCompat.setHotspot(drawable,x,y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(drawable,left,top,right,bottom);
  }

  @Override
  public boolean setState(int[] stateSet) {
    return drawable.setState(stateSet);
  }

  @Override
  public void setTint(int tintColor) {
    DrawableCompat.n(drawable,tintColor);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(drawable,tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(drawable,tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    // The non-short-circuit | makes both calls run, and the result is true if either visibility
    // changed.
    return super.setVisible(visible, restart) | drawable.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }

}
