/*
 * Gives the process one shared app-state monitor that forwards every call to a replaceable
 * strategy, by default AppStateMonitorWithLifeCycleObserver, and logs listener changes and query
 * results. Callers take the object from getInstance() and call init(Application) once; with the
 * default strategy, state and listener callbacks only start flowing after that. Listeners and
 * state live in the strategy, not here.
 */
package tv.belsario.utils.appstatemonitor;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;
import tv.belsario.utils.appstatemonitor.impls.AppStateMonitorWithLifeCycleObserver;

public class AppStateMonitor extends BaseAppStateMonitor {

    private static final String LOG_TAG = AppStateMonitor.class.getSimpleName();
    /**
     * Built lazily on the first getInstance() call; setInstance can replace it, and setting null
     * makes the next getInstance() build a fresh one with a new default strategy.
     */
    private static AppStateMonitor appStateMonitor;
    @VisibleForTesting
    public BaseAppStateMonitor currentStrategy = new AppStateMonitorWithLifeCycleObserver();

    public static AppStateMonitor getInstance(){
        if(appStateMonitor == null){
            appStateMonitor = new AppStateMonitor();
        }
        return appStateMonitor;
    }

    @VisibleForTesting
    public static void setInstance(AppStateMonitor appStateMonitor){
        AppStateMonitor.appStateMonitor = appStateMonitor;
    }
    private AppStateMonitor(){}

    @VisibleForTesting
    public void setCurrentStrategy(BaseAppStateMonitor baseAppStateMonitor) {
        this.currentStrategy = baseAppStateMonitor;
    }

    @Override
    public void init(Application application){
        currentStrategy.init(application);
    }

    @Override
    public void addListener(AppStateListener appStateListener) {
        Logger.v(LOG_TAG, "Register "+appStateListener + " for appstate callbacks");
        currentStrategy.addListener(appStateListener);
    }

    @Override
    public void removeListener(AppStateListener appStateListener) {
        Logger.v(LOG_TAG, "Remove "+appStateListener + " from appstate callbacks");
        currentStrategy.removeListener(appStateListener);
    }

    @Override
    @Nullable
    public synchronized Activity getVisibleActivity() {
        // The strategy is read twice, once for the log line and once for the returned value, so
        // the two reads are separate calls; the other getters below follow the same pattern.
        Logger.v(LOG_TAG, "VisibleActivity " + currentStrategy.getVisibleActivity());
        return currentStrategy.getVisibleActivity();
    }

    @Override
    public AppState getAppState() {
        Logger.v(LOG_TAG, "AppState " + currentStrategy.getAppState());
        return currentStrategy.getAppState();
    }

    @Override
    public boolean isAppInForeground() {
        Logger.v(LOG_TAG, "isAppInForeground " + currentStrategy.isAppInForeground());
        return currentStrategy.isAppInForeground();
    }

    @Override
    public boolean isAppLaunching() {
        Logger.v(LOG_TAG, "isAppLaunching " + currentStrategy.isAppLaunching());
        return currentStrategy.isAppLaunching();
    }
}
