package tv.belsario.utils;

import android.content.Context;

/**
 * Holds the application context that the utilities use outside any activity.
 */
public final class UtilsManager {
    private static Context context;

    private UtilsManager() {}

    /**
     * Keeps the application context, never the caller's activity.
     */
    public static void init(Context context) {
        UtilsManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
