package com.privoza.delta.analytics.reporter.settings

/** The settings screens, by the name each is tracked under and its page name. */
internal enum class SettingsScreen(val screenName: String, val pageName: String) {
    SETTINGS("Settings", "delta:android:settings"),
    SIGN_IN("Settings Sign In", "delta:android:settings:sign in"),
    ACCOUNT_DETAILS("Settings Account Details", "delta:android:settings:account details"),
    ABOUT_APP("Settings About App", "delta:android:settings:about app"),
    NOT_SELL_INFO("Settings Do Not Sell My Info", "delta:android:settings:do not sell my info")
}
