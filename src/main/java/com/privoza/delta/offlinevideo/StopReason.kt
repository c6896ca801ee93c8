/*
 * Downloads are either not stopped, held by one of four blocking conditions, or stopped by an
 * error.
 */
package com.privoza.delta.offlinevideo

/**
 * Why downloads stopped.
 */
enum class StopReason {
    NONE,
    BLOCKED_CELL,
    BLOCKED_STORAGE,
    BLOCKED_BATTERY,
    BLOCKED_NETWORK,
    ERROR
}
