/*
 * Shows a download alert dialog built from intent extras and hands the chosen call-to-action back
 * to the caller as an activity result. getIntent packs a DownloadAlert's title, message, up to
 * three button labels, their actions as enum ordinals, the asset id and a site location into
 * extras. onCreate records a handled-error metric and shows the dialog only on first creation, but
 * reads the three actions back on every creation. Each dialog button maps to one stored action,
 * and handleCtaAction turns it into a result code before finishWithResult returns it along with
 * every original extra.
 */
package com.privoza.delta.offlinevideo.ui.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertAction.UNKNOWN

class DownloadAlertActivity : AppCompatActivity(),
    SimpleDialogFragment.OnCancelListener,
    SimpleDialogFragment.OnPositiveButtonClickListener,
    SimpleDialogFragment.OnNegativeButtonClickListener,
    SimpleDialogFragment.OnNeutralButtonClickListener {

    /**
     * Actions for the positive, negative and neutral buttons in that order; they stay UNKNOWN
     * until onCreate reads them from the intent.
     */
    private var ctaPrimaryAction = UNKNOWN
    private var ctaSecondaryAction = UNKNOWN
    private var ctaTertiaryAction = UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded on the first onCreate only, with a bare Exception, so there is no stack of
        // interest; missing site location or message become empty strings.
        if (savedInstanceState == null) getAnalyticsComponent(this).errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                exception = Exception(),
                siteLocation = intent.getStringExtra(ARG_SITE_LOCATION) ?: "",
                message = intent.getStringExtra(ARG_MESSAGE) ?: ""
            )
        )

        // Guarded because after recreation the fragment manager restores the dialog itself, so
        // showing it again would stack a second copy.
        if (savedInstanceState == null) SimpleDialogFragment.newInstance(
            title = intent.getStringExtra(ARG_TITLE),
            message = intent.getStringExtra(ARG_MESSAGE),
            positiveButton = intent.getStringExtra(ARG_CTA_PRIMARY_LABEL),
            negativeButton = intent.getStringExtra(ARG_CTA_SECONDARY_LABEL),
            neutralButton = intent.getStringExtra(ARG_CTA_TERTIARY_LABEL)
        ).show(supportFragmentManager, FRAG_TAG_DOWNLOAD_ALERT)

        // Read outside the savedInstanceState guard because these fields are not saved in the
        // bundle; a missing extra falls back to UNKNOWN's ordinal, which maps back to UNKNOWN.
        ctaPrimaryAction = DownloadAlertAction.valueOf(
            intent.getIntExtra(
                ARG_CTA_PRIMARY_ACTION,
                UNKNOWN.ordinal
            )
        )
        ctaSecondaryAction = DownloadAlertAction.valueOf(
            intent.getIntExtra(
                ARG_CTA_SECONDARY_ACTION,
                UNKNOWN.ordinal
            )
        )
        ctaTertiaryAction = DownloadAlertAction.valueOf(
            intent.getIntExtra(
                ARG_CTA_TERTIARY_ACTION,
                UNKNOWN.ordinal
            )
        )
    }

    /**
     * Finishing without setResult leaves the platform default RESULT_CANCELED with no data for the
     * caller.
     */
    override fun onSimpleDialogCancel(tag: String?) = finish()
    override fun onSimpleDialogPositiveButtonClicked(tag: String?) =
        handleCtaAction(ctaPrimaryAction)

    override fun onSimpleDialogNegativeButtonClicked(tag: String?) =
        handleCtaAction(ctaSecondaryAction)

    override fun onSimpleDialogNeutralButtonClicked(tag: String?) =
        handleCtaAction(ctaTertiaryAction)

    override fun finish() {
        super.finish()
        // Zero animation resources suppress the exit transition, so the translucent-looking alert
        // disappears without animating.
        overridePendingTransition(0, 0)
    }

    private fun finishWithResult(resultCode: Int, data: Intent = Intent()) {
        // Copies every incoming extra, such as ARG_ASSET_ID and ARG_SITE_LOCATION, into the result
        // so the caller knows which asset the choice applies to; the incoming intent carries no
        // ARG_CTA_ACTION key, so the chosen action is not overwritten.
        intent?.let { data.putExtras(it) }
        setResult(resultCode, data)
        finish()
    }

    private fun handleCtaAction(ctaAction: DownloadAlertAction) {

        val resultIntent = Intent()
        // Example: a storage-full alert's primary button holds MANAGE_DOWNLOADS, giving RESULT_OK
        // with ARG_CTA_ACTION set to that ordinal, while any button left at UNKNOWN gives
        // RESULT_CANCELED and no action extra.
        val resultCode = when (ctaAction) {
            UNKNOWN -> RESULT_CANCELED
            else -> {
                resultIntent.putExtra(ARG_CTA_ACTION, ctaAction.ordinal)
                RESULT_OK
            }
        }
        finishWithResult(resultCode, resultIntent)
    }

    companion object {
        /**
         * Only these three keys are public, since callers read them from the result intent; the
         * rest are used only between getIntent and onCreate.
         */
        const val ARG_SITE_LOCATION = "ARG_SITE_LOCATION"
        const val ARG_ASSET_ID = "ARG_ASSET_ID"
        const val ARG_CTA_ACTION = "ARG_CTA_ACTION"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_CTA_PRIMARY_LABEL = "ARG_CTA_PRIMARY_LABEL"
        private const val ARG_CTA_SECONDARY_LABEL = "ARG_CTA_SECONDARY_LABEL"
        private const val ARG_CTA_TERTIARY_LABEL = "ARG_CTA_TERTIARY_LABEL"
        private const val ARG_CTA_PRIMARY_ACTION = "ARG_CTA_PRIMARY_ACTION"
        private const val ARG_CTA_SECONDARY_ACTION = "ARG_CTA_SECONDARY_ACTION"
        private const val ARG_CTA_TERTIARY_ACTION = "ARG_CTA_TERTIARY_ACTION"
        private const val FRAG_TAG_DOWNLOAD_ALERT = "FRAG_TAG_DOWNLOAD_ALERT"

        /**
         * Actions travel as ordinals, so the enum's order must match between sender and receiver;
         * CLEAR_TOP clears an existing instance in the task, and anything above it, instead of
         * stacking another alert.
         */
        fun getIntent(context: Context, downloadAlert: DownloadAlert, siteLocation: String): Intent =
            Intent(context, DownloadAlertActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(ARG_ASSET_ID, downloadAlert.assetId)
                .putExtra(ARG_TITLE, downloadAlert.title)
                .putExtra(ARG_MESSAGE, downloadAlert.message)
                .putExtra(ARG_CTA_PRIMARY_LABEL, downloadAlert.ctaPrimaryLabel)
                .putExtra(ARG_CTA_SECONDARY_LABEL, downloadAlert.ctaSecondaryLabel)
                .putExtra(ARG_CTA_TERTIARY_LABEL, downloadAlert.ctaTertiaryLabel)
                .putExtra(ARG_CTA_PRIMARY_ACTION, downloadAlert.ctaPrimaryAction.ordinal)
                .putExtra(ARG_CTA_SECONDARY_ACTION, downloadAlert.ctaSecondaryAction.ordinal)
                .putExtra(ARG_CTA_TERTIARY_ACTION, downloadAlert.ctaTertiaryAction.ordinal)
                .putExtra(ARG_SITE_LOCATION, siteLocation)
    }
}
