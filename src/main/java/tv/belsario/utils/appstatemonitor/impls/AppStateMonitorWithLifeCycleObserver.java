/*
 * Default monitor strategy: init registers this object with the process lifecycle from
 * ProcessLifecycleOwner and installs an ActivityLifeCycleObserver for the visible activity. A
 * process ON_START sets FOREGROUND and ON_STOP sets BACKGROUND, and each then calls onForeground
 * or onBackground on every registered listener. The state stays UNKNOWN until the first process
 * event, which is what isAppLaunching reports.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;

public class AppStateMonitorWithLifeCycleObserver extends BaseAppStateMonitor implements LifecycleObserver {

    private static final String LOG_TAG = "AppStateMonitorWithLifeCycleObserver";

    private AppState appState = AppState.UNKNOWN;
    @VisibleForTesting
    public final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<>();
    @VisibleForTesting
    public ActivityLifeCycleObserver activityLifeCycleObserver = new ActivityLifeCycleObserver();

    @VisibleForTesting
    public void setActivityLifecycleObserver(ActivityLifeCycleObserver activityLifeCycleObserver){
        this.activityLifeCycleObserver = activityLifeCycleObserver;
    }
    @Override
    public void init(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        activityLifeCycleObserver.registerLifeCycleCallbacks(application);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        // The state is set before notifying, so a listener that queries getAppState inside
        // onForeground already sees FOREGROUND.
        appState = AppState.FOREGROUND;
        for (AppStateListener appStateListener : mAppStateListeners) {
            appStateListener.onForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        // Same order as above: a listener reading state in onBackground sees BACKGROUND.
        appState = AppState.BACKGROUND;
        for (AppStateListener appStateListener : mAppStateListeners) {
            appStateListener.onBackground();
        }
    }

    @Override
    public void addListener(AppStateListener appStateListener) {
        mAppStateListeners.add(appStateListener);
    }

    @Override
    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    @Override
    @Nullable
    public synchronized Activity getVisibleActivity() {
        // Delegates to the activity observer, which has its own lock; this method's lock only
        // orders calls on this object.
        return activityLifeCycleObserver.getVisibleActivity();
    }

    @Override
    public AppState getAppState() {
        return appState;
    }

    @Override
    public boolean isAppInForeground() {
        return appState == AppState.FOREGROUND;
    }

    @Override
    public boolean isAppLaunching() {
        // Only FOREGROUND and BACKGROUND are ever assigned, so once the first ON_START arrives
        // this stays false for the rest of the process.
        return appState == AppState.UNKNOWN;
    }
}
