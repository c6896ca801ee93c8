package com.privoza.delta.offlinevideo

/**
 * The state of the download engine as a whole.
 */
enum class EngineStatus {
    IDLE,
    DOWNLOADING,
    PAUSED,
    BLOCKED,
    ERROR,
    DISABLED
}

/**
 * A connection to the download engine, to be closed when no longer needed.
 */
interface EngineService : java.io.Closeable {
    val status: EngineStatus
}
