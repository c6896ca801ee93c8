/*
 * Abstract contract for app-state monitors: subclasses must implement init and listener
 * registration, while the query methods default to no visible activity, UNKNOWN state, not in
 * foreground and not launching until overridden.
 */
package tv.belsario.utils.appstatemonitor.base;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import tv.belsario.utils.appstatemonitor.AppStateListener;

public abstract class BaseAppStateMonitor {
    public abstract void init(Application application);

    public abstract void addListener(AppStateListener appStateListener);

    public abstract void removeListener(AppStateListener appStateListener);

    @Nullable
    public Activity getVisibleActivity(){
        return null;
    }

    public AppState getAppState() {
        return AppState.UNKNOWN;
    }

    /**
     * UNKNOWN is the base default and means no foreground or background transition has been
     * recorded.
     */
    public enum AppState {
        FOREGROUND, BACKGROUND, UNKNOWN
    }

    public boolean isAppInForeground() {
        return false;
    }

    public boolean isAppLaunching() {
        return false;
    }
}
