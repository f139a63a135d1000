// Stand-in for OneSignal push (not rebuilt): the start-up chain, which records nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Starts nothing here, unlike OneSignal.
         */
        public void init() {
        }
    }
}
