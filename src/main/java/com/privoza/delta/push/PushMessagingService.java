/*
 * Receives Firebase push messages and token updates. A message goes to
 * LocalyticsIntegrationCommand, with this service as context, when its data has the ll key and
 * lacks the uninstall-tracking key; convertMap first turns that data into a Bundle. Any other
 * message is only logged. A new token goes to the base service and then to AppsFlyer as the
 * uninstall-tracking token.
 */
package com.privoza.delta.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

public class PushMessagingService extends FirebaseMessagingService {

    /**
     * Keys looked up in incoming payload data. A p_dl value is also copied under ll_deep_link_url
     * when the Bundle is built.
     */
    private static String KEY_LL = "ll";
    private static String KEY_DEEPLINK = "p_dl";
    private static String KEY_LL_DEEPLINK_URL = "ll_deep_link_url";
    private static String KEY_LOCALYTICS_UNINSTALL_TRACKER = "localyticsUninstallTrackingPush";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("Push Notifications,onMessageReceived: " + remoteMessage);

        // Both checks test only whether the key is present, so a key with an empty value still
        // counts.
        boolean isLLMessage = remoteMessage.getData().containsKey(KEY_LL);
        boolean isLocalyticsUninstallTrackerMsg = remoteMessage.getData().containsKey(KEY_LOCALYTICS_UNINSTALL_TRACKER);

        // Payloads that carry both ll and the uninstall-tracker key fall to the else branch and
        // are only logged, as are payloads without ll.
        if (isLLMessage && !isLocalyticsUninstallTrackerMsg) {
            //use localytics command class for localytics
            LocalyticsIntegrationCommand.integrate(convertMap(remoteMessage.getData()), this);
        } else {
            Timber.d("Push Notifications,onMessageReceived: custom notification received");
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        // The superclass handling runs before the token is passed to AppsFlyer.
        super.onNewToken(s);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }

    /**
     * Copies all push data into a Bundle and additionally maps the p_dl value to the
     * ll_deep_link_url key.
     *
     * @param data key value pairs from the push payload, may be null.
     * @return Bundle with all entries of the payload.
     */
    private Bundle convertMap(Map<String, String> data) {
        // The initial capacity is the payload size, and a null map yields an empty Bundle. The
        // extra ll_deep_link_url entry can make the final size one larger.
        Bundle bundle = new Bundle(data != null ? data.size() : 0);

        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // Example: data {ll: a, p_dl: b} gives a Bundle with ll=a, p_dl=b and
                // ll_deep_link_url=b. If the payload also holds its own ll_deep_link_url entry,
                // the two writes to that key collide, and the one that comes later in the map's
                // iteration order wins.
                if (entry.getKey().equals(KEY_DEEPLINK)) {
                    bundle.putString(KEY_LL_DEEPLINK_URL, entry.getValue());
                }
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        return bundle;
    }

    private void showNotification(String text) {

        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent(this, OnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0 /* Request code */,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_action_notification)
                    .setContentTitle("FCM Message")
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }

    }
}
