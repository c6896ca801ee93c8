package com.privoza.delta.home.previews

/**
 * The reminder button of a preview page: none for a show that can be played already, else on or
 * off; [toggle] turns it the other way.
 */
sealed class ReminderToggle {
    object None : ReminderToggle()
    class On(val toggle: () -> Unit) : ReminderToggle()
    class Off(val toggle: () -> Unit) : ReminderToggle()
}
