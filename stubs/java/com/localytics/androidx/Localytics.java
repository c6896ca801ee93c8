// Stand-in for the Localytics SDK (com.localytics.androidx), which no registry serves. It keeps
// what the app gives it (sessions, events, screens, dimensions, opt-outs) and sends nothing.
package com.localytics.androidx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Localytics {

    /** One event tagged by the app: its name and attributes. */
    public static final class TaggedEvent {
        public final String name;
        public final Map<String, String> attributes;

        TaggedEvent(String name, Map<String, String> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private static Application application;
    private static String installId;
    private static AnalyticsListener analyticsListener;
    private static CallToActionListener callToActionListener;
    private static boolean optedOut;
    private static boolean privacyOptedOut;
    private static boolean pushRegistered;
    private static boolean loggingEnabled;
    private static String pushRegistrationId;
    private static boolean sessionOpen;
    private static int sessionCount;
    private static String customerId;
    private static final Map<Integer, String> customDimensions = new HashMap<>();
    private static final List<TaggedEvent> events = new ArrayList<>();
    private static final List<String> screens = new ArrayList<>();
    private static final List<Bundle> pushMessages = new ArrayList<>();
    private static final Map<String, java.util.Set<String>> profileAttributes = new HashMap<>();

    private Localytics() {
    }

    /** Opens a session when an activity of the app resumes, and closes it when one pauses. */
    public static synchronized void autoIntegrate(Application app) {
        if (application != null) return;
        application = app;
        // A fresh random id is made each time the process integrates, whereas the SDK keeps one
        // install id across launches of the app.
        installId = UUID.randomUUID().toString();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { openSession(); }
            @Override public void onActivityPaused(Activity activity) { closeSession(); }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static void openSession() {
        AnalyticsListener listener;
        boolean first;
        synchronized (Localytics.class) {
            if (sessionOpen || optedOut) return;
            sessionOpen = true;
            // Here isUpgrade is always false, and isResume is true for every session after the
            // first one of this process, unlike the SDK, which tells apart app upgrades and
            // resumed sessions.
            first = sessionCount++ == 0;
            listener = analyticsListener;
        }
        if (listener != null) {
            listener.localyticsSessionWillOpen(first, false, !first);
            listener.localyticsSessionDidOpen(first, false, !first);
        }
    }

    private static void closeSession() {
        AnalyticsListener listener;
        synchronized (Localytics.class) {
            if (!sessionOpen) return;
            sessionOpen = false;
            listener = analyticsListener;
        }
        if (listener != null) listener.localyticsSessionWillClose();
    }

    /** Null until autoIntegrate has run. */
    public static synchronized String getInstallId() {
        return installId;
    }

    public static synchronized void registerPush() {
        // Only a flag is set here, while the SDK's registerPush registers the device for push
        // messages; nothing asks for a push token.
        pushRegistered = true;
    }

    public static synchronized boolean isPushRegistered() {
        return pushRegistered;
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /** Keeps the push token the app hands over; nothing is registered anywhere. */
    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static synchronized String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static synchronized void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static synchronized void setCallToActionListener(CallToActionListener listener) {
        callToActionListener = listener;
    }

    public static synchronized CallToActionListener getCallToActionListener() {
        return callToActionListener;
    }

    public static synchronized void setOptedOut(boolean value) {
        optedOut = value;
    }

    public static synchronized boolean isOptedOut() {
        return optedOut;
    }

    public static synchronized void setPrivacyOptedOut(boolean value) {
        privacyOptedOut = value;
    }

    public static synchronized boolean isPrivacyOptedOut() {
        return privacyOptedOut;
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static synchronized String getCustomerId() {
        return customerId;
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        customDimensions.put(dimension, value);
    }

    public static synchronized String getCustomDimension(int dimension) {
        return customDimensions.get(dimension);
    }

    /** Kept unless the user opted out. */
    public static synchronized void tagEvent(String eventName, Map<String, String> attributes) {
        if (optedOut) return;
        events.add(new TaggedEvent(eventName, attributes == null ? Collections.emptyMap() : new HashMap<>(attributes)));
    }

    /** The SDK shows a campaign's push; this stand-in keeps its data and shows nothing. */
    public static synchronized void displayPushNotification(Bundle data) {
        pushMessages.add(new Bundle(data));
    }

    public static synchronized void tagScreen(String screen) {
        if (optedOut) return;
        screens.add(screen);
    }

    /** Replaces the profile attribute's set of values. */
    public static synchronized void setProfileAttribute(String attributeName, String[] values) {
        java.util.Set<String> set = new java.util.LinkedHashSet<>();
        Collections.addAll(set, values);
        profileAttributes.put(attributeName, set);
    }

    public static synchronized void removeProfileAttributesFromSet(String attributeName, String[] values) {
        java.util.Set<String> set = profileAttributes.get(attributeName);
        if (set != null) {
            for (String value : values) set.remove(value);
        }
    }

    public static synchronized java.util.Set<String> getProfileAttribute(String attributeName) {
        java.util.Set<String> set = profileAttributes.get(attributeName);
        return set == null ? null : new java.util.LinkedHashSet<>(set);
    }

    public static synchronized List<TaggedEvent> getTaggedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized List<String> getTaggedScreens() {
        return new ArrayList<>(screens);
    }
}
