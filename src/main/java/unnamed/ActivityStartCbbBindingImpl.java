/*
 * Binds an activity layout that declares no binding variables. mapBindings looks up the root
 * RelativeLayout and two id-mapped views, a native ad layout and a FrameLayout placeholder, once,
 * and the constructor hands them to the generated superclass. Pending-change state is one long
 * guarded by the instance lock: invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it, since no values are pushed into views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevio.cricket.R;
import com.facebook.ads.NativeAdLayout;

public class ActivityStartCbbBindingImpl extends ActivityStartCbbBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is taken by the root, so the two ids
     * land in slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.native_ad_container, 1);
        sViewsWithIds.put(R.id.fl_adplaceholder, 2);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityStartCbbBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 is the size of the bindings array: the root plus the two mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStartCbbBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[2]
                , (NativeAdLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's own tag is cleared before setRootTag marks the view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing, because the layout has no variables to
        // hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }


}
