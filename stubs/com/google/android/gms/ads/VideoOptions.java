// Stand-in for the AdMob SDK (not rebuilt): the video options of native ads.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The flag is ignored here; AdMob's builder keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
