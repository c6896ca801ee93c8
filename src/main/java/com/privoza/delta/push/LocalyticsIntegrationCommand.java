package com.privoza.delta.push;

import android.content.Context;
import android.os.Bundle;

import com.localytics.androidx.Localytics;

/**
 * Hands a Localytics campaign push (its data, with the deep link under ll_deep_link_url) to the
 * Localytics SDK, which shows it; the service has no other handling for these messages.
 */
final class LocalyticsIntegrationCommand {

    private LocalyticsIntegrationCommand() {
    }

    static void integrate(Bundle data, Context context) {
        Localytics.displayPushNotification(data);
    }
}
