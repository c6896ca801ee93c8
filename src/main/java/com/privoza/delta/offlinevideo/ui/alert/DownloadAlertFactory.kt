/*
 * Builds DownloadAlert models for the alert dialog, either from a DownloadException or from a
 * StopReason. The exception overload resolves the title, message and button label with layered
 * fallbacks: a string named by a constant on the exception is looked up together with a resource
 * id, and otherwise the resource id alone is used. The stop-reason overload maps each reason to a
 * fixed set of string resources. Only the storage-full and fallback branches add a second button
 * and a non-default primary action, and only the fallback branch carries the asset id.
 */
package com.privoza.delta.offlinevideo.ui.alert

import com.privoza.delta.common.StringProvider
import com.privoza.delta.offlinevideo.R
import com.privoza.delta.offlinevideo.StopReason
import com.privoza.delta.offlinevideo.ui.exception.DownloadException

class DownloadAlertFactory {

    /**
     * A null exception takes every default: generic error title, generic message, and the platform
     * OK label as the only button.
     */
    fun create(stringProvider: StringProvider, downloadException: DownloadException?): DownloadAlert {
        val errorTitleConstName = downloadException?.errorTitleConstName
        val errorTitleResId = downloadException?.errorTitleResId ?: R.string.download_error_title
        val alertTitle = errorTitleConstName?.let {
            stringProvider.getString(it, errorTitleResId)
        } ?: stringProvider.getString(errorTitleResId)

        val errorMessageConstName = downloadException?.errorMessageConstName
        val errorMessageResId = downloadException?.errorMessageResId ?: R.string.download_error_generic
        // A literal errorMessage on the exception wins over both the named constant and the
        // resource id.
        val alertMessageText = downloadException?.errorMessage ?: errorMessageConstName?.let {
            stringProvider.getString(it, errorMessageResId)
        } ?: stringProvider.getString(errorMessageResId)

        val ctaText = downloadException?.ctaTextConstName?.let {
            // The platform OK string serves as the resource fallback whenever the exception names
            // no button-text constant.
            stringProvider.getString(it, android.R.string.ok)
        } ?: stringProvider.getString(android.R.string.ok)

        return DownloadAlert(
            title = alertTitle,
            message = alertMessageText,
            ctaPrimaryLabel = ctaText
        )
    }

    fun create(stringProvider: StringProvider,
               stopReason: StopReason,
               assetId: String? = null): DownloadAlert {
        // Any stop reason not listed here, including ones added later, falls to the
        // failed-download alert with retry and cancel buttons.
        return when (stopReason) {
            StopReason.BLOCKED_CELL -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_wifiUnavailableHeader),
                message = stringProvider.getString(R.string.download_alert_wifiUnavailableBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_wifiUnavailableCTA)
            )
            StopReason.BLOCKED_STORAGE -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_storageFullHeader),
                message = stringProvider.getString(R.string.download_alert_storageFullBody_android),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_storageFullCTA),
                ctaSecondaryLabel = stringProvider.getString(R.string.download_alert_storageFullCancel),
                ctaPrimaryAction = DownloadAlertAction.MANAGE_DOWNLOADS
            )
            StopReason.BLOCKED_BATTERY -> DownloadAlert(
                title = stringProvider.getString(R.string.download_alert_lowBatteryHeader),
                message = stringProvider.getString(R.string.download_alert_lowBatteryBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_lowBatteryCTA)
            )
            else -> DownloadAlert(
                assetId = assetId,
                title = stringProvider.getString(R.string.download_alert_downloadFailedHeader),
                message = stringProvider.getString(R.string.download_alert_downloadFailedBody),
                ctaPrimaryLabel = stringProvider.getString(R.string.download_alert_downloadFailedCTA_retry),
                ctaSecondaryLabel = stringProvider.getString(R.string.download_alert_downloadFailedCTA_cancel),
                ctaPrimaryAction = DownloadAlertAction.RETRY
            )
        }
    }
}
