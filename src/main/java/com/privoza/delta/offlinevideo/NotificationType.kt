package com.privoza.delta.offlinevideo

/**
 * What a download notification tells.
 */
enum class NotificationType {
    NOTIFICATION_DOWNLOAD_START,
    NOTIFICATION_DOWNLOAD_UPDATE,
    NOTIFICATION_DOWNLOAD_COMPLETE,
    NOTIFICATION_DOWNLOAD_STOPPED,
    NOTIFICATION_DOWNLOADS_PAUSED
}

/**
 * What the downloads tab of the bottom navigation shows.
 */
enum class BottomNavDownloadStatus {
    NONE,
    NEW,
    DOWNLOADING,
    EXPIRED,
    ERROR
}
