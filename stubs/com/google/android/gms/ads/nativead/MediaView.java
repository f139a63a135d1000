// Stand-in for the AdMob SDK (not rebuilt): a native ad's media view; the plain ad has no media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; AdMob applies the scale type to images.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
