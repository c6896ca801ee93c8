/*
 * Tracks the currently resumed Activity once registerLifeCycleCallbacks(Application) has hooked
 * this object into the application's activity callbacks. A resume stores the activity and a pause
 * clears it; the other callbacks do nothing. The activity is held only through a WeakReference, so
 * a collected activity simply makes getVisibleActivity() return null.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import tv.belsario.utils.Logger;

class ActivityLifeCycleObserver implements Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = ActivityLifeCycleObserver.class.getSimpleName();

    @Nullable
    private WeakReference<Activity> visibleActivityWeakRef;

    public void registerLifeCycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setVisibleActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Clears without checking which activity paused, so the stored value depends on one
        // activity's pause arriving before the next one's resume.
        setVisibleActivity(null);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Synchronized together with getVisibleActivity so a reader never sees the field mid-update
     * from another thread.
     */
    private synchronized void setVisibleActivity(@Nullable Activity activity) {
        Logger.v(LOG_TAG, "setVisibleActivity " + activity);
        if(visibleActivityWeakRef!=null){
            // The old reference is cleared and dropped first, so passing null leaves the field
            // null rather than pointing at the previous activity.
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }
        if(activity != null) {
            visibleActivityWeakRef = new WeakReference<>(activity);
        }
    }

    @Nullable
    public synchronized Activity getVisibleActivity() {
        // Returns null both when no activity is resumed and when the stored activity has already
        // been garbage-collected.
        return visibleActivityWeakRef != null ? visibleActivityWeakRef.get() : null;
    }
}
