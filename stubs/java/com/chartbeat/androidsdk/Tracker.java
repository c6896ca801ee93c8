// Stand-in for the Chartbeat SDK's Tracker (com.chartbeat.androidsdk), which no registry serves.
// It keeps the account it was set up with and the view the user is on; it sends nothing.
package com.chartbeat.androidsdk;

import android.content.Context;

public final class Tracker {
    private static String accountId;
    private static String siteId;
    private static String viewId;
    private static String viewTitle;
    private static boolean paused;
    private static int interactions;

    private Tracker() {
    }

    public static synchronized void setupTracker(String account, String site, Context context) {
        accountId = account;
        siteId = site;
        paused = false;
    }

    public static synchronized void trackView(Context context, String id, String title) {
        viewId = id;
        viewTitle = title;
        paused = false;
    }

    public static synchronized void userInteracted() {
        interactions++;
    }

    public static synchronized void userLeftView(String id) {
        if (id != null && id.equals(viewId)) {
            viewId = null;
            viewTitle = null;
        }
    }

    public static synchronized void pauseTracker() {
        paused = true;
    }

    public static synchronized void stopTracker() {
        viewId = null;
        viewTitle = null;
        paused = true;
    }

    /** The view being tracked, or null. */
    public static synchronized String getViewId() {
        return viewId;
    }

    public static synchronized String getViewTitle() {
        return viewTitle;
    }
}
