// Stand-in for the Localytics SDK's campaign action listener (see Localytics.java).
package com.localytics.androidx;

public interface CallToActionListener {
    /** False when the app has handled the link itself. */
    boolean localyticsShouldDeeplink(String url, Campaign campaign);

    boolean localyticsShouldPromptForLocationPermissions(Campaign campaign);
}
