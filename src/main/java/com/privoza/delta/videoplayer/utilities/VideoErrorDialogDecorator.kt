/*
 * Builds the player's error alert dialog from a Throwable and an arguments Bundle, as an
 * ErrorDialogDecorator. The companion's getDecoratorBundle writes the three keys that
 * requiredArgumentKeys reports and that buildDialog reads back. buildDialog asks
 * getVideoErrorMetadata for a title, message and click action. That method picks among a title
 * mapped from the error type, the Bundle's strings and, in debug builds, a prefixed title plus the
 * error's class and message. Debug builds add a button that opens an email draft with the stack
 * trace and a log file, and in both builds the OK button runs the click action.
 */
package com.privoza.delta.videoplayer.utilities

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.dialog.decorator.ErrorDialogDecorator
import com.privoza.delta.commonuilib.helper.ErrorDialogUtil
import com.privoza.delta.environmentlib.FileLoggingTree
import com.privoza.delta.network.model.player.EntitlementIssues
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

import kotlin.jvm.JvmStatic

import retrofit2.HttpException

import timber.log.Timber

/**
 * error is nullable; getErrorTitle then falls back to the unknown-error string and getErrorReason
 * yields "null: null".
 */
class VideoErrorDialogDecorator(
    private val error: Throwable?,
    private val isCanceledOnTouchOutside: Boolean = false,
    private val stringProvider: StringProvider = CommonStringsProvider
) : ErrorDialogDecorator {

    /**
     * These keys match those written by getDecoratorBundle; the two string keys are repeated as
     * literals elsewhere in this class, so renaming one means editing every occurrence.
     */
    private val requiredArgs = arrayOf(ARGS_IS_NETWORK_VIDEO_ERROR, "args_title", "args_message")

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        val isDebug = context.resources.getBoolean(R.bool.isDebugBuild)
        // The flag is read with a plain cast, so the Bundle must carry this boolean key;
        // getDecoratorBundle always puts it.
        val isVideoErrorFromNetwork = arguments?.get(ARGS_IS_NETWORK_VIDEO_ERROR) as Boolean
        val metadata = getVideoErrorMetadata(context, arguments, error, isDebug, isVideoErrorFromNetwork)
        val title = metadata.title
        val message = metadata.message
        val clickAction = metadata.clickAction
        val builder = AlertDialog.Builder(context)
        // Only the default error message goes through String.format with the app name as argument;
        // every other title, including debug titles with arbitrary text, is set unchanged.
        if (ErrorDialogUtil.isDefaultErrorMessage(context, title)) {
            builder.setTitle(String.format(title, context.getString(R.string.app_name)))
        } else {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        if (isDebug) {
            // In debug builds the OK action moves to the neutral slot so the positive slot can
            // hold the bug report button; that button does not run clickAction, because
            // composeEmail logs its own exit reason.
            builder.setPositiveButton("Send Bug Report") { _, _ -> composeEmail(error, context) }
            builder.setNeutralButton(R.string.player_fetch_data_error_ok) { di, _ ->
                Timber.tag("Airplane").d("Dismissing dialog. Value of onVideoErrorDueToNetwork = %b", isVideoErrorFromNetwork)
                // clickAction runs before dismiss; for network errors it logs the network exit
                // reason, otherwise it does nothing.
                clickAction()
                di.dismiss()
            }
        } else if (!isDebug) {
            builder.setPositiveButton(R.string.player_fetch_data_error_ok) { di, _ ->
                Timber.tag("Airplane").d("Dismissing dialog. Value of onVideoErrorDueToNetwork = %b", isVideoErrorFromNetwork)
                clickAction()
                di.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    override fun requiredArgumentKeys(): List<String> = requiredArgs.toList()

    private fun getVideoErrorMetadata(
        context: Context,
        arguments: Bundle?,
        error: Throwable?,
        isDebug: Boolean,
        isVideoErrorFromNetwork: Boolean
    ): VideoErrorMetadata {
        // Bundle strings take precedence over the provider defaults; argTitle is used only when a
        // debug build hits a flagged entitlement error.
        val argTitle = arguments?.getString("args_title")
            ?: stringProvider.getString(R.string.connectionError_serverTitle)
        val argMessage = arguments?.getString("args_message")
            ?: stringProvider.getString(R.string.connectionError_serverMessage)
        // Release builds end with this pair: a title mapped from the error type and the Bundle
        // message.
        var metadata = VideoErrorMetadata(
            title = getErrorTitle(context.resources, error),
            message = argMessage
        )
        if (isDebug) {
            // Debug example: an HttpException whose cause is an IOException with message "timeout"
            // gives the prefixed player-screen title and the message "\n\n java.io.IOException:
            // timeout".
            metadata = VideoErrorMetadata(
                title = getPrefixedDebugErrorTitle(metadata.title),
                message = "\n\n ${getErrorReason(error)}"
            )
        }
        val title = when {
            // A debug build whose error has a PlayerScreenError as its direct cause, with first
            // entitlement code 1000 or 1002, swaps in the Bundle title and message, and the title
            // keeps the debug prefix.
            isDebug && shouldOverrideVideoErrorMetadata(error) -> {
                getPrefixedDebugErrorTitle(argTitle)
            }
            else -> metadata.title
        }
        val message = if (isDebug && shouldOverrideVideoErrorMetadata(error)) {
            argMessage
        } else {
            metadata.message
        }
        // The lambda captures context and the network flag; it is invoked only from the OK button.
        val clickAction = {
            if (isVideoErrorFromNetwork) {
                maybeExitPlayer("EXIT_REASON_NETWORK_ERROR", context)
            }
        }
        return VideoErrorMetadata(title, message, clickAction)
    }

    private fun getPrefixedDebugErrorTitle(error: String): String {
        return "This error dialog only displays in Debug builds.\n$error"
    }

    private fun shouldOverrideVideoErrorMetadata(error: Throwable?): Boolean {
        // Only the immediate cause is inspected; a null error, a null cause or any other cause
        // type returns false.
        val cause = (error?.cause as? PlayerScreenError) ?: return false

        return isFlaggedVideoError(cause.entitlementIssues)
    }

    // Only the entitlement error codes 1002 and 1000 override the debug metadata
    private fun isFlaggedVideoError(entitlementIssues: List<EntitlementIssues>?) =
        entitlementIssues != null &&
                entitlementIssues.isNotEmpty() &&
                (entitlementIssues.first().errorCode == 1002 ||
                        entitlementIssues.first().errorCode == 1000)

    /**
     * Unmapped non-null errors show their fully qualified class name as the title, for example
     * java.lang.IllegalStateException.
     */
    private fun getErrorTitle(resources: Resources, error: Throwable?) =
        when (error) {
            is ExoPlaybackException -> resources.getString(R.string.error_message_video_stream)
            is VideoContentDataSource.VideoDataSourceException -> resources.getString(R.string.error_message_preplay_api)
            is HttpException -> resources.getString(R.string.error_message_player_screen)
            is JsonSyntaxException -> resources.getString(R.string.error_message_player_screen)
            else -> error?.javaClass?.name ?: resources.getString(R.string.error_message_unknown_error)
        }

    private fun getErrorReason(e: Throwable?): String {
        // The cause is preferred separately for name and message, so a cause with a null message
        // pairs the cause's class name with the outer error's message.
        val errorName = e?.cause?.javaClass?.name ?: e?.javaClass?.name
        val errorMessage = e?.cause?.localizedMessage ?: e?.localizedMessage

        return "$errorName: $errorMessage"
    }

    /**
     * Called from clickAction for network errors and at the end of composeEmail; it only logs the
     * reason.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun maybeExitPlayer(reason: String, context: Context) {
        Timber.d("Exit Player: $reason")
    }

    private fun composeEmail(e: Throwable?, context: Context) {
        val errorMessage = e?.cause?.localizedMessage ?: e?.localizedMessage
        // ACTION_SENDTO with a mailto URI restricts resolution to apps that handle email.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:bugreports@player-support.example")
            putExtra(Intent.EXTRA_EMAIL, "bugreports@player-support.example")
            putExtra(Intent.EXTRA_SUBJECT, "Video Player Error: $errorMessage")
            // If getting the log file URI throws IOException, the failure is logged and the draft
            // is still built, without attachment, clip data or read-permission flag.
            try {
                val uriForLogFile = FileLoggingTree.getUriForLogFile(context.applicationContext)
                Timber.e("Sending log uri to email: %s", uriForLogFile)
                putExtra(Intent.EXTRA_STREAM, uriForLogFile)
                // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                // read the log URI.
                clipData = ClipData.newRawUri("HtmlLogs", uriForLogFile)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } catch (e: IOException) {
                Timber.e(e, "There was an error adding the error logs")
            }
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            // The full stack trace, causes included, goes into the body; a null error leaves only
            // the heading line.
            e?.printStackTrace(pw)

            putExtra(Intent.EXTRA_TEXT, "The following error was observed.\n\n" + sw)
        }
        // Starting only when an activity resolves avoids ActivityNotFoundException on devices
        // without an email app.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }

        // Runs whether or not an email app was found.
        maybeExitPlayer("EXIT_REASON_VIDEO_LOAD_FAILURE", context)
    }

    /**
     * The defaults let the interim release and debug values omit clickAction; only the instance
     * returned by getVideoErrorMetadata carries the real action.
     */
    internal data class VideoErrorMetadata(
        val title: String = "",
        val message: String = "",
        val clickAction: () -> Unit = {}
    )

    companion object {

        const val ARGS_IS_NETWORK_VIDEO_ERROR = "args_is_network_video_error"

        @JvmStatic
        fun getDecoratorBundle(title: String, message: String, isVideoErrorFromNetwork: Boolean) = Bundle().apply {
            putString("args_title", title)
            putString("args_message", message)
            putBoolean(ARGS_IS_NETWORK_VIDEO_ERROR, isVideoErrorFromNetwork)
        }
    }

}
