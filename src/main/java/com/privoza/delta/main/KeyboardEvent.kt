package com.privoza.delta.main

/**
 * What a screen asks of the search keyboard when another screen is opened over the search
 * results, or closed again.
 */
sealed class KeyboardEvent {
    object ShowKeyboard : KeyboardEvent()
    object HideKeyboard : KeyboardEvent()
}
