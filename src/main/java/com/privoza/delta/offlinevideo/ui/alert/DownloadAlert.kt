package com.privoza.delta.offlinevideo.ui.alert

/**
 * An alert about downloads: its text, up to three buttons, and what each button does. The asset
 * it is about, if any, comes back with the answer.
 */
data class DownloadAlert(
    val assetId: String? = null,
    val title: String,
    val message: String,
    val ctaPrimaryLabel: String? = null,
    val ctaSecondaryLabel: String? = null,
    val ctaTertiaryLabel: String? = null,
    val ctaPrimaryAction: DownloadAlertAction = DownloadAlertAction.UNKNOWN,
    val ctaSecondaryAction: DownloadAlertAction = DownloadAlertAction.UNKNOWN,
    val ctaTertiaryAction: DownloadAlertAction = DownloadAlertAction.UNKNOWN
)

/**
 * What a download alert's button asks for. Alerts pass actions by ordinal, so the order is kept.
 */
enum class DownloadAlertAction {
    UNKNOWN,
    RETRY,
    CANCEL,
    DELETE,
    MANAGE_DOWNLOADS;

    companion object {
        /** The action of this ordinal; UNKNOWN for any other number. */
        @JvmStatic
        fun valueOf(ordinal: Int): DownloadAlertAction = values().getOrElse(ordinal) { UNKNOWN }
    }
}
