package com.privoza.delta.epg.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.epg.FoxEpgManager
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * EPG v2: the channels guide. Its rows come from the guide SDK (pointed at the config's guide
 * API), refreshed as the SDK's data changes; a failed fetch shows as an error and is reported.
 * Picking a programme on air plays it in the guide; one to come opens its details.
 */
class EpgChannelsViewModel(
    private val foxEpgManager: FoxEpgManager,
    private val epgViewModel: EpgViewModel,
    private val dcgConfigRepository: DcgConfigRepository,
    private val authManager: AuthManager,
    private val epgChannelsDataFactory: EpgChannelsDataFactory,
    private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val fragment: EpgChannelsFragment,
    private val errorMetricsEvent: ErrorMetricsEvent
) : ViewModel() {

    /** What the channels guide shows to those subscribed at the moment of the tap. */
    private val upcomingProgram = PublishSubject.create<EpgChannelsProgramItem>()

    /** The guide's rows, loading until the SDK's first answer. */
    val rows: Observable<Status<List<EpgChannelsRow>>> =
        dcgConfigRepository.getConfig()
            .doOnSuccess { foxEpgManager.updateConfiguration(it) }
            .flatMapObservable { foxEpgManager.liveGuide(GUIDE_HOURS) }
            .map<Status<List<EpgChannelsRow>>> { Status.Success(epgChannelsDataFactory.create(it)) }
            .doOnError { errorMetricsEvent.recordHandledException(ErrorMetricsData(it, SITE_LOCATION, "The channels guide could not be loaded")) }
            .onErrorReturn { Status.Error(it) }
            .startWith(Status.Loading)
            .replay(1)
            .refCount()

    /** The channel the guide opened on (the fragment's argument), else the guide's current one. */
    val selectedCallSign: String?
        get() = fragment.initialCallSign ?: epgViewModel.currentCallSign

    /** Programmes to come that the viewer opened, for their detail sheet. */
    val upcomingProgramSelected: Observable<EpgChannelsProgramItem> = upcomingProgram.hide()

    fun onProgramClicked(program: EpgChannelsProgramItem, now: java.util.Date) {
        liveEpgScreenEventHandler.onEpgCellTapped(program.channelName, program.title)
        if (program.isOnAir(now) && program.livePlayerUrl.isNotEmpty()) {
            epgViewModel.currentCallSign = program.callSign
            epgViewModel.playingNetwork.accept(program.callSign)
            epgViewModel.requestPlayback(
                Video(
                    id = program.id,
                    refId = program.livePlayerUrl,
                    refType = CollectionItemType.RefType.EPG_LISTING,
                    livePlayerScreenUrl = program.livePlayerUrl,
                    title = program.title,
                    isLive = true,
                    // Entitlement is the SDK's answer; a programme behind a provider sign-in
                    // counts as entitled once the viewer is signed in
                    isUserAuthEntitled = program.isUserEntitled || (program.requiresMvpdAuth && authManager.isAuthenticated)
                )
            )
        } else {
            liveEpgScreenEventHandler.onEpgDetailExpand(program.channelName, program.title)
            upcomingProgram.onNext(program)
        }
    }

    class Factory @Inject constructor(
        private val foxEpgManager: FoxEpgManager,
        private val epgViewModel: EpgViewModel,
        private val dcgConfigRepository: DcgConfigRepository,
        private val authManager: AuthManager,
        private val epgChannelsDataFactory: EpgChannelsDataFactory,
        private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
        private val fragment: EpgChannelsFragment,
        private val errorMetricsEvent: ErrorMetricsEvent
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EpgChannelsViewModel(
            foxEpgManager, epgViewModel, dcgConfigRepository, authManager, epgChannelsDataFactory,
            liveEpgScreenEventHandler, fragment, errorMetricsEvent
        ) as T
    }

    private companion object {
        const val SITE_LOCATION = "Live Channels Guide"
        /** As far ahead as the guide's time bar reaches (72 half hours). */
        const val GUIDE_HOURS = 36L
    }
}
