/*
 * Keeps the current set of visible channel IDs and answers whether a given channel ID is in it.
 * Producers push ID sets into consumerSubject, and once startConsuming has subscribed, each set
 * replaces the stored list on an io thread. isChannelVisibleToTheUser reads that list under the
 * same lock, so a lookup sees either the old set or the new one, never a half-written list.
 * Because the subject is a PublishSubject, sets pushed before startConsuming or after
 * stopConsuming are not stored.
 */
package com.privoza.delta.datamanager.refresh.consumer

import com.privoza.delta.common.util.dispose
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

internal class ChannelVisibilityConsumer {

    private val subject: PublishSubject<Set<String>> = PublishSubject.create()
    /**
     * Exposed as a Subject so callers can call onNext with ID sets while the PublishSubject type
     * stays private.
     */
    val consumerSubject: Subject<Set<String>> = subject
    private var consumerDisposable: Disposable? = null

    private val channelIdsForVisibleChannels = mutableListOf<String>()
    private val lock = Object()

    fun isChannelVisibleToTheUser(channelId: String?): ChannelVisibility {
        val channelVisibility = channelId
            ?.let {
                synchronized(lock) {
                    if (it.trim().isEmpty()) {
                        ChannelVisibility(it, false)
                    }
                    // remove leading channel ID text from refId
                    val channelIdWithoutLeadingText = (it.substring(
                        startIndex = it.lastIndexOf("/") + 1,
                        endIndex = it.length
                    ))
                    val isVisible = channelIdsForVisibleChannels.contains(channelIdWithoutLeadingText)
                    ChannelVisibility(channelIdWithoutLeadingText, isVisible)
                }
            }
        // A null channelId reaches this fallback and is reported as not visible.
        return channelVisibility
            ?: ChannelVisibility(channelId, false)
    }

    /*
        Begin listening to any channel updates
     */
    fun startConsuming() {
        // Passes any earlier subscription to the dispose helper before replacing it, so repeated
        // starts keep one active subscription.
        consumerDisposable.dispose()
        consumerDisposable = consumerSubject
            .observeOn(Schedulers.io())
            .subscribe(
                { channelIdList ->
                    synchronized(lock) {
                        // Clearing and refilling inside one lock makes each new set fully replace
                        // the old one for concurrent readers.
                        channelIdsForVisibleChannels.clear()
                        channelIdsForVisibleChannels.addAll(channelIdList)
                    }
                },
                { e ->
                    Timber.e(e, "Caught when attempting to startConsuming channel ids.")
                }
            )
    }

    /*
        Can stop emission at any time
     */
    fun stopConsuming() {
        consumerDisposable.dispose()
    }
}
