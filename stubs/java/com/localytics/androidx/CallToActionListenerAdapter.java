// Stand-in for the Localytics SDK's campaign listener base class (see Localytics.java): the SDK
// follows every link and may prompt, unless overridden.
package com.localytics.androidx;

public class CallToActionListenerAdapter implements CallToActionListener {
    @Override
    public boolean localyticsShouldDeeplink(String url, Campaign campaign) {
        return true;
    }

    @Override
    public boolean localyticsShouldPromptForLocationPermissions(Campaign campaign) {
        return true;
    }
}
