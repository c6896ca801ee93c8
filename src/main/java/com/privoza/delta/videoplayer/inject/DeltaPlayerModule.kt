/*
 * Wires the inline player and its error display for a screen's container view. provideDeltaPlayer
 * picks the real MpfPlayer or the no-op player from a feature flag. The real player gets the
 * node's context and fragment manager, the container id, and an ErrorDisplayDelegate. That
 * delegate replaces the player in the same container with the inline error fragment.
 */
package com.privoza.delta.videoplayer.inject

import androidx.annotation.IdRes
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.DisabledDeltaPlayer
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.MpfPlayer
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * The inline player of a screen (the live guide's): it plays in, and shows its errors in, the
 * view [containerId] of the screen's [Node].
 */
@Module
abstract class DeltaPlayerModule<Node : ViewTreeNode>(@IdRes private val containerId: Int) {

    /**
     * Each call builds a new MpfPlayer. It plays in containerId through the node's fragment
     * manager and reports failures to the error delegate provided below.
     */
    @Provides
    fun provideNewPlayer(
        node: Node,
        mpfConfiguration: MpfConfiguration,
        previewPassFacade: PreviewPassFacade,
        ccpaRepository: CcpaRepository,
        schedulerProvider: SchedulerProvider,
        parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
        streamMediaAdapter: StreamMediaAdapter,
        errorDisplayDelegate: ErrorDisplayDelegate,
        featureFlagReader: FeatureFlagReader,
        authManager: AuthManager
    ): MpfPlayer = MpfPlayer(
        node.context,
        mpfConfiguration,
        ccpaRepository,
        previewPassFacade,
        MpfFragmentParametersAdapter(streamMediaAdapter, parametersBuilderFactory, featureFlagReader),
        schedulerProvider,
        node.fragmentManager,
        errorDisplayDelegate,
        containerId,
        authManager
    )

    /**
     * Shows the player's latest error in place of the player, and records it.
     */
    @Provides
    fun provideErrorDelegate(
        inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
        node: Node,
        playerErrorProvider: PlayerErrorProvider,
        stringProvider: StringProvider,
        errorMetricsEvent: ErrorMetricsEvent,
        featureFlagReader: FeatureFlagReader
    ): ErrorDisplayDelegate = object : ErrorDisplayDelegate {
        // The error shown comes from playerErrorProvider's latest error. The response code only
        // goes into the recorded message, for example "Player error 403: GEOBLOCKED".
        override fun showError(errorResponseCode: Int) {
            val playerError = playerErrorProvider.getLatestError()
            // The error is recorded before the check below, so it is counted even when the screen
            // is already gone.
            errorMetricsEvent.recordHandledException(
                ErrorMetricsData(
                    siteLocation = InlineErrorFragment.QUALIFIED_NAME,
                    userMessage = stringProvider.getString(playerError.titleKey),
                    message = "Player error $errorResponseCode: $playerError"
                )
            )
            // A destroyed fragment manager can't run a transaction, so the error is only recorded
            // there. commitAllowingStateLoss lets the swap happen after the state is saved, at the
            // cost of losing it on restore. The tag lets the error fragment be found later.
            if (!node.fragmentManager.isDestroyed) {
                node.fragmentManager.beginTransaction()
                    .replace(containerId, inlineErrorFragmentBuilder.get().withError(playerError), InlineErrorFragment.QUALIFIED_NAME)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * The MpfPlayer comes through a Provider, so it is only built when the flag is off.
     */
    companion object {
        /**
         * The second live guide plays no video inline, so it gets the player that does nothing.
         */
        @JvmStatic
        @Provides
        fun provideDeltaPlayer(player: Provider<MpfPlayer>, featureFlagReader: FeatureFlagReader): DeltaPlayer =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) DisabledDeltaPlayer else player.get()
    }
}

/** The inline player of a fragment, in its view [containerId]. */
class DeltaPlayerFragmentModule(@IdRes containerId: Int) : DeltaPlayerModule<FragmentNode>(containerId)
