// Stand-in for the Localytics SDK's listener base class (see Localytics.java): every callback
// does nothing unless overridden.
package com.localytics.androidx;

public class AnalyticsListenerAdapter implements AnalyticsListener {
    @Override
    public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
    }

    @Override
    public void localyticsSessionDidOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
    }

    @Override
    public void localyticsSessionWillClose() {
    }
}
