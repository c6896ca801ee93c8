package tv.belsario.utils;

import android.util.Log;

/**
 * Log output of the cast utilities, written to logcat; a null message is logged as "null".
 */
public final class Logger {
    private Logger() {}

    public static void v(String tag, String message) { Log.v(tag, String.valueOf(message)); }

    public static void d(String tag, String message) { Log.d(tag, String.valueOf(message)); }

    public static void i(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void w(String tag, String message) { Log.w(tag, String.valueOf(message)); }

    public static void e(String tag, String message) { Log.e(tag, String.valueOf(message)); }
}
