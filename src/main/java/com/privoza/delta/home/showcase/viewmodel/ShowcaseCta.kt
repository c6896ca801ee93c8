package com.privoza.delta.home.showcase.viewmodel

/**
 * A showcase button: where it leads, its text and icon. A reminder button carries the house id of
 * the programme it reminds of.
 */
data class ShowcaseCta(
    val navigation: NavigationDelegate,
    val title: String,
    val iconStyle: Icon = Icon.None,
    val reminderHouseId: String? = null,
    val faded: Boolean = false,
    val contentDescription: String? = title
) {
    val navigationDelegate: NavigationDelegate get() = navigation
    val icon: Icon get() = iconStyle
    val houseId: String? get() = reminderHouseId

    enum class Icon { None, Play, Lock, Reminder }
}
