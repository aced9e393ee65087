// Stand-in for Firebase (not served here): records that the app was initialised.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null)
            instance = new FirebaseApp();
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
