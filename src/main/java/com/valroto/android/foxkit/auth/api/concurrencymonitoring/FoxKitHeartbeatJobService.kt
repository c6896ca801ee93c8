/*
 * Runs as a scheduled job whose only work is to hand this service instance, inside a Message, to a
 * Messenger callback and then finish at once without rescheduling. The callback starts as a
 * Messenger over the main looper. onStartCommand swaps it for the "CALLBACK" extra and also
 * prepares the Message that onStartJob sends and then clears.
 */
package com.valroto.android.foxkit.auth.api.concurrencymonitoring

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger

class FoxKitHeartbeatJobService : JobService() {
    private var callback: Messenger? = null
    private var message: Message? = null

    init {
        callback = Messenger(
                Messenger(
                        Handler(Looper.getMainLooper())
                ).binder
        )
    }

    override fun onStartCommand(
            intent: Intent?,
            flags: Int,
            startId: Int
    ): Int {

        try {
            // A null intent or a missing extra sets callback to null, so onStartJob then sends
            // nothing; a RuntimeException keeps the earlier callback.
            callback = intent?.getParcelableExtra("CALLBACK")
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        message = Message.obtain()
        return START_NOT_STICKY
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        try {

            if (message == null) {
                message = Message.obtain()
            }

            message?.obj = this

            if (callback != null) {
                callback?.send(message)
                message = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The job is finished here without rescheduling, whether or not the send succeeded.
        jobFinished(jobParameters, false)
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }
}
