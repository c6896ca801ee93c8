/*
 * Decodes a list of Base64 image strings into bitmaps and either saves each as a JPEG file or
 * keeps it in memory under its list position. Each load method starts one coroutine on the IO
 * scope. That coroutine runs one async job per item in batches of MAX_BATCH_SIZE, waits for each
 * batch, then hands the shared thumbnails array to the listener. The in-memory path fills that
 * array from several threads at once.
 */
package com.valroto.android.video.player.api.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FilmStripBitmapHelper {

    /**
     * Both load methods share this scope, so one cancelBitmapLoading call stops them together.
     */
    private val bitmapScope = CoroutineScope(Dispatchers.IO)
    /**
     * Keyed by each string's index in the input list, so the order holds even though jobs finish
     * in any order.
     */
    private val thumbnails = SparseArray<Bitmap>()

    fun loadBitmapsToDisk(
        dir: File,
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener
    ) {
        // The listener is called from this IO coroutine, not from the main thread.
        bitmapScope.launch {
            val runningJobs = mutableListOf<Deferred<Unit>>()
            thumbnailList.forEachIndexed { index, thumbnail ->
                val job = async { writeBitmapToFile(dir, index, thumbnail) }
                runningJobs.add(job)
                // Limits how many decodes run at once: with 40 strings, two batches of 16 are
                // awaited here and the last 8 at the final awaitAll.
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    runningJobs.awaitAll()
                    runningJobs.clear()
                }
            }
            runningJobs.awaitAll()
            onBitmapsReadyListener.onBitmapsReady(thumbnails)
        }
    }

    private fun writeBitmapToFile(
        directory: File,
        index: Int,
        bitmapEncodedString: String
    ) {
        var outputStream: FileOutputStream? = null
        try {
            // Keeps the segment after the first comma, so "data:image/jpeg;base64,AAAA" gives
            // "AAAA"; a string with no comma throws here, the error is logged, and that index gets
            // no file.
            val bitmapBytes = Base64.decode(bitmapEncodedString.split(",")[1], Base64.DEFAULT)
            val fileName = String.format("%s%s", "mpf.filmstrip.", index)
            outputStream = FileOutputStream(File(directory, fileName))
            val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("writeBitmapToFile", e.message ?: "Error writing bitmap to file")
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    Log.e("writeBitmapToFile", e.message ?: "Error closing file")
                }
            }
        }
    }

    fun loadBitmapsToMemory(
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener
    ) {
        bitmapScope.launch {
            val runningJobs = mutableListOf<Deferred<Unit>>()
            thumbnailList.forEachIndexed { index, thumbnail ->
                val job = async { writeBitmapToMemory(index, thumbnail) }
                runningJobs.add(job)
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    runningJobs.awaitAll()
                    runningJobs.clear()
                }
            }
            runningJobs.awaitAll()
            onBitmapsReadyListener.onBitmapsReady(thumbnails)
        }
    }

    private fun writeBitmapToMemory(
        index: Int,
        bitmapEncodedString: String
    ) {
        try {
            val bitmapBytes =
                Base64.decode(bitmapEncodedString.split(",")[1], Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
            // Jobs run in parallel on IO threads and SparseArray is not thread-safe, so each
            // append holds this lock.
            synchronized(thumbnails) {
                thumbnails.append(index, bitmap)
            }
        } catch (e: Exception) {
            Log.e("writeBitmapToMemory", e.message ?: "Error writing bitmap to memory")
        }
    }

    fun cancelBitmapLoading() {
        try {
            bitmapScope.cancel()
        } catch (e: Exception) {
            Log.e("cancelBitmapLoading", e.message ?: "Error canceling bitmap loading")
        }
    }

    interface OnBitmapsReadyListener {
        fun onBitmapsReady(bitmaps: SparseArray<Bitmap>)
    }

    companion object {
        private const val MAX_BATCH_SIZE = 16
    }
}
