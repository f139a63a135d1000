package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * A class for monitoring the status of a request while images load.
 *
 * @param <R> The type of resource delivered by the request.
 */
public interface RequestListener<R> {
    /**
     * @param e                The exception.
     * @param model            The model loaded by the request.
     * @param target           The {@link Target} receiving the data.
     * @param isFirstResource {@code true} if this is the first resource to be set on the target for this
     *                         model load.
     * @see #onResourceReady(Object, Object, Target, DataSource, boolean)
     */
    boolean onException(GlideException e, Object model, Target<R> target,
                        boolean isFirstResource);

    /**
     * @param resource The resource that has been loaded.
     * @param model    The model that was loaded.
     * @param target   The Target that will be used to display the resource.
     * @param dataSource The DataSource the resource was loaded from.
     * @param isFirstResource {@code true} if this is the first resource to be set on the target for this
     *                         model load.
     * @see #onException(GlideException, Object, Target, boolean)
     */
    boolean onResourceReady(R resource, Object model, Target<R> target,
                            DataSource dataSource, boolean isFirstResource);
}
