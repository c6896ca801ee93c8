package com.privoza.delta.videoplayer.utilities

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import okhttp3.Call

/**
 * Loads media over OkHttp and reports its own transfers, so a transfer listener can tell how much
 * of the current request is still to come ([getBytesToRead]).
 */
class CustomOkDataSource(
    callFactory: Call.Factory,
    userAgent: String?
) : BaseDataSource(true) {

    private val upstream: DataSource = OkHttpDataSource.Factory(callFactory)
        .setUserAgent(userAgent)
        .createDataSource()

    private var bytesToRead: Long = C.LENGTH_UNSET.toLong()
    private var opened = false

    /**
     * The length of the open request, or C.LENGTH_UNSET when the server doesn't say.
     */
    fun getBytesToRead(): Long = bytesToRead

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        bytesToRead = upstream.open(dataSpec)
        opened = true
        transferStarted(dataSpec)
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        val read = upstream.read(buffer, offset, readLength)
        if (read > 0) {
            bytesTransferred(read)
        }
        return read
    }

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun close() {
        try {
            upstream.close()
        } finally {
            bytesToRead = C.LENGTH_UNSET.toLong()
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }
}
