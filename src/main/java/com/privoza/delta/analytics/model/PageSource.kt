package com.privoza.delta.analytics.model

/**
 * The screen or flow an analytics event starts from. Screens pass it along as [sourceName], a plain
 * string in their arguments and extras, and read it back with [getPageSource].
 */
enum class PageSource(val sourceName: String) {
    UNDEFINED(""),
    ONBOARDING("onboarding"),
    SETTINGS("settings"),
    MY_ACCOUNT("my account"),
    DEEPLINK("deeplink"),
    DETAIL_PAGE("detail page"),
    LOCKED_CONTENT("locked content"),
    DOWNLOAD_OVERLAY("download overlay"),
    DOWNLOAD_SECTION("download section"),
    FNDC("fndc"),
    PLAN_MODULE("plan module");

    companion object {
        /**
         * The source whose name matches [sourceName], ignoring case; UNDEFINED for null or an
         * unknown name.
         */
        @JvmStatic
        fun getPageSource(sourceName: String?): PageSource =
            values().firstOrNull { it != UNDEFINED && it.sourceName.equals(sourceName, ignoreCase = true) } ?: UNDEFINED
    }
}
