package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * A class that listens for lifecycle changes and notifies AppStateListeners to
 * determine when app moved between foreground and background.
 * AppStateListener is called when app moves to one of the two states.
 *
 */
public class AppStateMonitorWithTimeout implements Application.ActivityLifecycleCallbacks  {

    // Debugging
    private static final String LOG_TAG = AppStateMonitorWithTimeout.class.getSimpleName();

    public enum AppState {
        FOREGROUND,
        BACKGROUND,
        UNKNOWN;
    }

    private static AppStateMonitorWithTimeout appStateMonitorWithTimeout;

    /**
     * UNKNOWN until the first foreground or background notification.
     */
    private AppState appState;

    private boolean mStoppedRunnable = false;
    /**
     * Uses the looper of the thread that first calls getInstance; the delayed background check
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();

    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();
    /**
     * -1 means nothing has resumed yet or a background check is pending; otherwise it is the
     * number of resumed activities. The first resume from -1 sends foreground.
     */
    private int mActivityCounter = -1;

    public static AppStateMonitorWithTimeout getInstance() {
        if(appStateMonitorWithTimeout == null){
            appStateMonitorWithTimeout = new AppStateMonitorWithTimeout();
        }
        return appStateMonitorWithTimeout;
    }

    @VisibleForTesting
    public static void setInstance(AppStateMonitorWithTimeout appStateMonitorWithTimeout) {
        AppStateMonitorWithTimeout.appStateMonitorWithTimeout = appStateMonitorWithTimeout;
    }

    /**
     * Constructor
     */
    private AppStateMonitorWithTimeout() {

        appState = AppState.UNKNOWN;

    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Getters and setters
    //
    ////////////////////////////////////////////////////////////////////////////////

    public AppState getAppState() {
        return appState;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Activity lifecycle methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        logStage(activity, "CREATED");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        logStage(activity, "STARTED");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        logStage(activity, "RESUMED-BEGIN");
        // bail if we are simply changing configuration, do not update the counters
        if (activity.isChangingConfigurations()) {
            logStage(activity, "RESUMED-END");
            return;
        }

        // Pressing Home pauses (1 to 0), then the stop sets -1 and schedules the check. Coming
        // back within 750 ms resumes from -1, sends foreground again and leaves 1. The pending
        // check then sends no background.
        if (mActivityCounter < 0) {
            mActivityCounter = 0;
            notifyForeground();
        }

        mActivityCounter++;

        logStage(activity, "RESUMED-END");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        logStage(activity, "PAUSED-BEGIN");
        mActivityCounter--;
        logStage(activity, "PAUSED-END");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        logStage(activity, "STOPPED-BEGIN");
        // When no activity is resumed, schedule a delayed background notification;
        // it only fires if no activity was resumed in the meantime
        if (mActivityCounter <= 0 && !activity.isChangingConfigurations()) {
            mActivityCounter = -1;

            // The below check will ensure that multiple triggering of handler does not take place
            if (!mStoppedRunnable) {
                // At most one check is pending at a time; the flag is reset only when it runs, so
                // stops inside the window schedule nothing new.
                mStoppedRunnable = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Read at run time: any resume during the 750 ms window has raised the
                        // counter to 0 or more.
                        if (mActivityCounter < 0) {
                            notifyBackground();
                        }
                        mStoppedRunnable = false;
                    }
                }, 750);
            }
        }
        logStage(activity, "STOPPED-END");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        logStage(activity, "SAVEINSTANCE");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        logStage(activity, "DESTROYED");
    }

    /**
     * Logs the current stage of the activity
     * @param activity The activity
     * @param msg The message to log
     */
    private void logStage(Activity activity, String msg) {
        Logger.d(LOG_TAG, "" + msg + " " + "(" + mActivityCounter + ")" + " " + (activity.isChangingConfigurations() ? "YES" : "NO") + " - " + activity.getComponentName());
    }

    /**
     * Sets up an appStateListener so the caller can get app state change
     * notification
     */
    public void addListener(AppStateListener appStateListener) {
        // No immediate callback is made here; read getAppState for the current state.
        mAppStateListeners.add(appStateListener);
    }

    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    public void notifyForeground() {

        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");

        // Set before listeners run, so getAppState already reports the new state inside a
        // callback.
        appState = AppState.FOREGROUND;

        for (AppStateListener l : mAppStateListeners) {
            l.onForeground();
        }

    }

    public void notifyBackground() {

        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");

        appState = AppState.BACKGROUND;

        for (AppStateListener l : mAppStateListeners) {
            l.onBackground();
        }

    }


}
