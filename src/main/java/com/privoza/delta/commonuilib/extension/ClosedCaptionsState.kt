package com.privoza.delta.commonuilib.extension

/**
 * Where closed captions are turned on, if anywhere: the app's own setting, or the system's
 * captioning setting.
 */
enum class ClosedCaptionsState {
    APP_ENABLED,
    SYSTEM_ENABLED,
    DISABLED
}
