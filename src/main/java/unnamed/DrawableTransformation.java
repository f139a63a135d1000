package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that works on {@link Drawable}s by converting them to {@link Bitmap}s
 * and applying the wrapped {@link Bitmap} transformation.
 */
public class DrawableTransformation implements Transformation<Drawable> {
    private final Transformation<Bitmap> transformation;
    private final boolean isRequired;

    /**
     * @param transformation The wrapped transformation.
     * @param isRequired If {@code true}, {@link #transform(android.content.Context, Resource, int, int)}
     *                   throws an {@link java.lang.IllegalArgumentException} when the {@link Drawable}
     *                   can't be converted to a {@link Bitmap}. Otherwise the input resource is returned.
     */
    public DrawableTransformation(Transformation<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        this.isRequired = isRequired;
    }

    @SuppressWarnings("unchecked")
    private Resource<Drawable> convertToDrawable(Context context, Resource<Bitmap> resource) {
        // The raw cast bridges the generic types so the bitmap result can be returned as a
        // drawable resource.
        return (Resource) LazyBitmapDrawableResource.obtain(context.getResources(), resource);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key depends only on the wrapped transformation. Two instances that differ only
        // in isRequired share disk cache entries.
        transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth,
                                            int outHeight) {
        BitmapPool bitmapPool = Glide.c(context).f();
        Drawable drawable = resource.get();
        // Null when the drawable cannot be turned into a bitmap.
        Resource<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
            // A different resource means the wrapped transformation made new output, which is
            // wrapped back into a drawable.
            if (!transformed.equals(bitmapResource)) {
                return convertToDrawable(context, transformed);
            } else {
                // The output is unchanged, so the intermediate bitmap is released and the original
                // drawable resource is returned as it was.
                transformed.recycle();
                return resource;
            }
        } else if (isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        } else {
            return resource;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof DrawableTransformation) {
            DrawableTransformation that = (DrawableTransformation) other;
            // Equality and hashCode ignore isRequired, which matches the cache key.
            return transformation.equals(that.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }

    /**
     * No type check is done. It's up to the caller to ensure that this is safe.
     */
    public Transformation<BitmapDrawable> asBitmapDrawableTransformation() {
        // The double cast through the raw type lets this same object act as a BitmapDrawable
        // transformation.
        return (Transformation<BitmapDrawable>) (Transformation) this;
    }
}
