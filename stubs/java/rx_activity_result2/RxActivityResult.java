// Stand-in for the rx_activity_result2 library (RxActivityResult), which no registry here serves.
// Only the member the app calls is here: register(Application), which in the library starts
// following the activities so that results can later be delivered to the one in front.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RxActivityResult {

    private static Activity currentActivity;

    private RxActivityResult() {
    }

    /** Follows the application's activities, keeping the one in front. */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { currentActivity = activity; }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }
}
