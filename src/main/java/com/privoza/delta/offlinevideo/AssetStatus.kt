package com.privoza.delta.offlinevideo

/**
 * Where an asset's download stands, with the code the download engine reports it by.
 */
enum class AssetStatus(val status: Int) {
    DOWNLOAD_NOT_PENDING(0),
    DOWNLOAD_PENDING(1),
    DOWNLOADING(2),
    DOWNLOAD_COMPLETE(3),
    DOWNLOAD_NETWORK_ERROR(4),
    DOWNLOAD_REACHABILITY_ERROR(5),
    DOWNLOAD_FILE_COPY_ERROR(6),
    DOWNLOAD_FILE_MIME_MISMATCH(7),
    DOWNLOAD_FILE_SIZE_MISMATCH(8),
    DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS(9),
    DOWNLOAD_DENIED_ACCOUNT(10),
    DOWNLOAD_DENIED_ASSET(11),
    DOWNLOAD_BLOCKED_AWAITING_PERMISSION(12),
    DOWNLOAD_DENIED_EXTERNAL_POLICY(13),
    DOWNLOAD_DENIED_COPIES(14),
    EXPIRED(15);

    companion object {
        /** The statuses of a download that failed or was refused. */
        fun isErrorStatus(status: AssetStatus): Boolean =
            status != DOWNLOAD_NOT_PENDING && status != DOWNLOAD_PENDING && status != DOWNLOADING &&
                status != DOWNLOAD_COMPLETE && status != EXPIRED
    }
}
