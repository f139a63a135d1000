// Stand-in for Firebase (not rebuilt): start-up only; Remote Config needs nothing from it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Does nothing and returns void here; Firebase returns the app.
     */
    public static void initializeApp(Context context) {
    }
}
