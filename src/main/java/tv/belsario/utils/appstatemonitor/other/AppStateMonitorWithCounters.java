package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * A class that listens for lifecycle changes and notifies AppStateListeners to
 * determine when app moved between foreground and background.
 * AppStateListener is called when app moves to one of the two states.
 *
 */
public class AppStateMonitorWithCounters implements Application.ActivityLifecycleCallbacks  {

    // Debugging
    private static final String LOG_TAG = AppStateMonitorWithCounters.class.getSimpleName();

    /**
     * Created lazily by getInstance; setInstance lets tests replace it.
     */
    private static AppStateMonitorWithCounters appStateMonitorWithCounters;

    /**
     * Cleared only by the first start that takes the count from 0 to 1 outside a configuration
     * change; the recovery path in onActivityPaused leaves it true.
     */
    private boolean isAppLaunching = true;

    /**
     * Activities started and not yet stopped; above zero means foreground. It can drop below zero
     * when an activity started before this monitor was registered later stops; onActivityPaused
     * then resets it to 1.
     */
    private final AtomicInteger startedActivityCount = new AtomicInteger(0);

    /**
     * Taken from the last stopped activity. While true, the next start that brings the count to 1
     * sends no foreground. A rotation therefore sends neither background nor foreground: the stop
     * takes the count from 1 to 0 with the flag true, and the start takes it back from 0 to 1.
     */
    private boolean isActivityChangingConfigurations = false;

    /**
     * Copy-on-write lets listeners add or remove themselves from inside a callback; each notify
     * loop walks a snapshot.
     */
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Held weakly so this long-lived singleton does not keep a finished activity in memory.
     */
    @Nullable
    private WeakReference<Activity> visibleActivityWeakRef;

    public static AppStateMonitorWithCounters getInstance() {
        if(appStateMonitorWithCounters == null){
            appStateMonitorWithCounters = new AppStateMonitorWithCounters();
        }
        return appStateMonitorWithCounters;
    }

    @VisibleForTesting
    public static void setInstance(AppStateMonitorWithCounters appStateMonitorWithCounters) {
        AppStateMonitorWithCounters.appStateMonitorWithCounters = appStateMonitorWithCounters;
    }

    /**
     * Constructor
     */
    private AppStateMonitorWithCounters() {
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Activity lifecycle methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logStage(activity, "CREATED");
    }

    @Override
    public void onActivityStarted(Activity activity) {

        logStage(activity, "STARTED-BEGIN");

        // increment the counter
        startedActivityCount.getAndIncrement();

        // if they are not changing config
        if ((startedActivityCount.get() == 1) && (!isActivityChangingConfigurations)) {
            isAppLaunching = false;
            // we really moved from background to foreground
            notifyForeground(activity);
        }

        logStage(activity, "STARTED-END");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logStage(activity, "RESUMED-BEGIN");
        setVisibleActivity(activity);
        logStage(activity, "RESUMED-END");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logStage(activity, "PAUSED-BEGIN");

        // A paused activity while no activity is counted as started means the app
        // is actually visible, so restore the counter and notify the listeners
        // about the transition to foreground state.
        if (startedActivityCount.get() <= 0) {
            startedActivityCount.set(1);
            notifyForeground(activity);
        }

        // Set on resume and cleared on pause, so getVisibleActivity returns null between a pause
        // and the next resume.
        setVisibleActivity(null);

        logStage(activity, "PAUSED-END");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logStage(activity, "STOPPED-BEGIN");

        // Must be read before the count check below, since it decides whether reaching zero counts
        // as background.
        isActivityChangingConfigurations = activity.isChangingConfigurations();

        // decrement the counter
        startedActivityCount.getAndDecrement();

        // if they are not changing config
        if ((startedActivityCount.get() == 0) && (!isActivityChangingConfigurations)) {
            // we really moved from foreground to background
            notifyBackground();
        }

        logStage(activity, "STOPPED-END");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logStage(activity, "SAVEINSTANCE");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logStage(activity, "DESTROYED");
    }

    /**
     * Sets up an appStateListener so the caller can get app state change
     * notification
     */
    public void addListener(AppStateListener appStateListener) {
        // Add this to the array list of appStateListeners
        mAppStateListeners.add(appStateListener);

        // notify the listener immediately if we are already in the foreground/background
        if (isAppInForeground()) {
            // The listener is registered before this call, so it learns the current state at once
            // and then every later transition.
            appStateListener.onForeground();
        } else {
            appStateListener.onBackground();
        }
    }

    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    public void notifyForeground(Activity activity) {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        for (AppStateListener l : mAppStateListeners) {
            l.onForeground();
        }
    }

    public void notifyBackground() {

        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");

        for (AppStateListener l : mAppStateListeners) {
            l.onBackground();
        }
    }

    /**
     * The old reference is cleared first so only the latest resumed activity stays reachable.
     */
    private synchronized void setVisibleActivity(@Nullable Activity activity) {
        if(visibleActivityWeakRef != null) {
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }
        if(activity != null) {
            visibleActivityWeakRef = new WeakReference<>(activity);
        }
    }

    @Nullable
    public synchronized Activity getVisibleActivity() {

        Activity activity = null;

        if(visibleActivityWeakRef != null) {
            WeakReference<Activity> weakActivityRef = visibleActivityWeakRef;
            if(weakActivityRef != null) {
                activity = weakActivityRef.get();
            }
        }

        return activity;
    }

    public boolean isAppLaunching() {
        return this.isAppLaunching;
    }

    public boolean isAppInForeground() {
        return startedActivityCount.get() > 0;
    }

    private void logStage(Activity activity, String msg) {

        // The number is the started count at this moment, and YES/NO is the activity's
        // isChangingConfigurations.
        Logger.d(LOG_TAG, msg + " " + "(" + startedActivityCount.get() + ")" + " " + (activity.isChangingConfigurations() ? "YES" : "NO") + " - " + activity.getLocalClassName());
    }
}
