/*
 * Data-binding base class for a start-screen layout that exposes its ad placeholder frame and
 * native ad layout as final fields. Callers can then reach both ad views directly, while generated
 * subclasses supply the root view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class ActivityStartCbbBinding extends ViewDataBinding {
    public final FrameLayout adPlaceholder;
    public final NativeAdLayout adContainer;

    protected ActivityStartCbbBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FrameLayout adPlaceholder, NativeAdLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adPlaceholder = adPlaceholder;
        this.adContainer = adContainer;
    }
}
