// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics),
// without Google's servers: messages and recorded exceptions go to the Android log; each recorded
// exception is logged with the messages logged since the one before.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> breadcrumbs = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        breadcrumbs.add(message);
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception; log: " + breadcrumbs, throwable);
        breadcrumbs.clear();
    }
}
