/*
 * Process-wide logger that writes debug, info, warning and error messages to the Android log under
 * one fixed tag, but only while enabled is true. It starts disabled, so every call is dropped
 * until a caller sets the flag. The format variants build the message only when enabled, using
 * Locale.ENGLISH, so that "%.2f" with 1.5 gives "1.50" on any device locale.
 */
package app.profile;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built logger to
     * other threads.
     */
    public static volatile PerfLogger instance;
    public boolean enabled;
    public final ProfileInstallerHelper sink;

    public PerfLogger() {
        this.enabled = false;
        ProfileInstallerHelper helper;
        // Locking on the helper class stops two threads from each creating a helper, so every
        // logger shares the one helper instance.
        synchronized (ProfileInstallerHelper.class) {
            if (ProfileInstallerHelper.instance == null) {
                ProfileInstallerHelper.instance = new ProfileInstallerHelper(0);
            }
            helper = ProfileInstallerHelper.instance;
        }
        this.sink = helper;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (this.enabled) {
            // getClass() only checks sink for null; the message goes straight to Log.
            this.sink.getClass();
            Log.d("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.sink.getClass();
            Log.d("FirebasePerformance", format);
        }
    }

    public final void errorFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.sink.getClass();
            Log.e("FirebasePerformance", format);
        }
    }

    public final void infoFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.sink.getClass();
            Log.i("FirebasePerformance", format);
        }
    }

    public final void warn(String str) {
        if (this.enabled) {
            this.sink.getClass();
            Log.w("FirebasePerformance", str);
        }
    }

    public final void warnFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.sink.getClass();
            Log.w("FirebasePerformance", format);
        }
    }
}
