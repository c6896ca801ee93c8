/*
 * Wraps a DefaultBandwidthMeter so that every transfer callback is passed on to it, while also
 * reporting the download progress of the current transfer to a DownloadPercentListener. The player
 * reaches these callbacks through getTransferListener(), which returns this wrapper.
 * onTransferStart records the source and spec and resets the byte count, onBytesTransferred adds
 * to that count and reports a fraction, and onTransferEnd clears all three. Progress is only
 * reported when the recorded source is a CustomOkDataSource.
 */
package com.privoza.delta.videoplayer.decorator

import android.net.Uri
import android.os.Handler
import com.privoza.delta.videoplayer.utilities.CustomOkDataSource
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener

class BandwidthMeterDecorator(
    private val bandwidthMeter: DefaultBandwidthMeter,
    private val downloadPercentListener: DownloadPercentListener
) : BandwidthMeter, TransferListener {

    /**
     * Counts bytes of the current transfer only; it is reset to zero on both transfer start and
     * transfer end.
     */
    private var bytesReadSoFar: Long = 0
    private var currentDataSpec: DataSpec? = null
    private var currentSource: Any? = null

    override fun getTransferListener(): TransferListener? = this

    override fun getBitrateEstimate(): Long = bandwidthMeter.bitrateEstimate

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {}

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        currentDataSpec = dataSpec
        currentSource = source
        bytesReadSoFar = 0L
        bandwidthMeter.onTransferStart(source, dataSpec, isNetwork)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        currentDataSpec = null
        currentSource = null
        bytesReadSoFar = 0L
        bandwidthMeter.onTransferEnd(source, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        bytesReadSoFar += bytesTransferred
        if (bytesReadSoFar > 0) {
            val customSource = (currentSource as? CustomOkDataSource)
            customSource?.apply {
                // The result is a fraction, not a percent. For example, 250 bytes read out of 1000
                // gives 0.25. Float division by zero does not throw, and the check below keeps
                // such a result from being reported.
                val percentage = bytesReadSoFar.toFloat() / getBytesToRead()
                if (getBytesToRead() > 0) {
                    downloadPercentListener.onPercentageChanged(currentDataSpec?.uri, percentage)
                }
            }
        }
        // Forwarded after the progress report, so the wrapped meter still sees every byte count
        // whether or not a report was made.
        bandwidthMeter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    interface DownloadPercentListener {
        fun onPercentageChanged(uri: Uri?, percentage: Float)
    }
}
