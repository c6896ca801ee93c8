/*
 * Runs a foreground service that keeps the shared player's audio going behind a media notification
 * and a media session while the app is not in front. A call to start reaches onStartCommand, which
 * tears down any previous notification manager, session, controller callback and noisy receiver,
 * then rebuilds them all in createPlayerNotificationManager. A call to update goes through a local
 * broadcast to actionReceiver, which only changes increments, play/pause visibility and session
 * metadata on the existing manager. The audioMetadata field is shared state: the custom live
 * actions, the description adapter and the artwork loaders all read it when they run. The receiver
 * is registered in onCreate and everything is released in cleanup from onDestroy.
 */
package com.privoza.delta.backgroundaudio

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.privoza.delta.common.util.registerReceiverSafely
import com.privoza.delta.common.util.unregisterReceiverSafely
import com.privoza.delta.exoplayerprovider.ExoPlayerDecorator
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.util.NotificationUtil
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.net.URISyntaxException

import timber.log.Timber

/**
 * BackgroundAudioService allows the media notification player to keep playing even if the user is no longer in the application.
 * It triggers a media notification whose fast forward and rewind increments follow the
 * [AudioControlOptions] argument. When the notification is clicked by the user, the activity
 * identified by the metadata argument [AudioMetadata.intentUri] is launched.
 */
class BackgroundAudioService : Service() {

    /**
     * Static entry points: start and update carry the metadata and options as Parcelable extras
     * under the two ARG keys, which onStartCommand and actionReceiver read back.
     */
    companion object {

        /**
         * Sent only through LocalBroadcastManager, so it reaches actionReceiver inside this
         * process and nowhere else.
         */
        private const val ACTION_UPDATE_PLAYER_NOTIFCATION = "com.privoza.delta.backgroundaudio.ACTION_UPDATE_PLAYER_NOTIFICATION"

        /**
         * Serves both as a key in the custom action map and as the broadcast action of the
         * notification button's PendingIntent.
         */
        private const val ACTION_LIVE_STOP = "com.privoza.delta.backgroundaudio.ACTION_LIVE_STOP"

        private const val ACTION_LIVE_PLAY = "com.privoza.delta.backgroundaudio.ACTION_LIVE_PLAY"

        private const val ARG_AUDIO_METADATA = "ARG_AUDIO_METADATA"

        private const val ARG_AUDIO_CONTROL_OPTIONS = "ARG_AUDIO_CONTROL_OPTIONS"

        /**
         * 15000 ms is a 15-second skip.
         */
        const val DEFAULT_INCREMENT_MS = 15000L

        const val UNKNOWN_INCREMENT_MS = 0L

        /**
         * startForegroundService requires the service to call startForeground soon after; here
         * that call happens in the notification listener's onNotificationStarted.
         */
        fun start(context: Context, audioMetadata: AudioMetadata, audioControlOptions: AudioControlOptions) {
            val intent = Intent(context, BackgroundAudioService::class.java).apply {
                putExtra(ARG_AUDIO_METADATA, audioMetadata)
                putExtra(ARG_AUDIO_CONTROL_OPTIONS, audioControlOptions)
            }
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Stopping the service leads to onDestroy, which runs cleanup.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, BackgroundAudioService::class.java))
        }

        /**
         * Scans the running-services list and compares each entry's class name with this class's
         * canonical name; a missing ActivityManager or no match yields false.
         */
        fun isRunning(context: Context) = context.getSystemService(Context.ACTIVITY_SERVICE)?.let { systemService ->
            (systemService as? ActivityManager)?.let { manager ->
                manager.getRunningServices(Integer.MAX_VALUE).find { service ->
                    BackgroundAudioService::class.java.canonicalName == service.service?.className
                }
            }
        } != null

        /**
         * Allows to update the AudioMetadata and the AudioControlOptions of an already running [BackgroundAudioService]
         */
        fun update(context: Context, audioMetadata: AudioMetadata, audioControlOptions: AudioControlOptions) {
            // The broadcast is delivered only while an instance has actionReceiver registered;
            // otherwise it is dropped and nothing is updated.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent(ACTION_UPDATE_PLAYER_NOTIFCATION)
                            .putExtra(ARG_AUDIO_METADATA, audioMetadata)
                            .putExtra(ARG_AUDIO_CONTROL_OPTIONS, audioControlOptions))
        }
    }

    /**
     * Rebuilt on every valid start command; kept in a field so the next start or cleanup can
     * detach it.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null

    private var audioDescriptionAdapter: AudioDescriptionAdapter? = null

    private var mediaSession: MediaSessionCompat? = null

    private var audioMetadata: AudioMetadata? = null

    /**
     * Kept together with mediaControllerCallback so the callback can be unregistered from the same
     * controller it was added to.
     */
    private var mediaController: MediaControllerCompat? = null

    private var mediaControllerCallback: MediaControllerCompat.Callback? = null

    private var becomingNoisyReceiver: BecomingNoisyReceiver? = null

    /**
     * Obtained from the provider once per service instance; this service attaches and detaches it
     * but never releases it.
     */
    private val player: ExoPlayerDecorator = ExoPlayerProvider.getPlayer()

    /**
     * Both extras must be present and of the expected types; if either is missing, the broadcast
     * is ignored.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ACTION_UPDATE_PLAYER_NOTIFCATION == intent?.action) {
                (intent.getParcelableExtra<Parcelable>(ARG_AUDIO_METADATA) as? AudioMetadata)?.also { metadata ->
                    (intent.getParcelableExtra<Parcelable>(ARG_AUDIO_CONTROL_OPTIONS) as? AudioControlOptions)?.also { options ->
                        updatePlayerNotification(metadata, options)
                    }
                }
            }
        }
    }

    private val actionIntentFilter = IntentFilter(ACTION_UPDATE_PLAYER_NOTIFCATION)

    /**
     * One builder is reused for every metadata update, so a bitmap added later is merged with the
     * title and artist already set.
     */
    private val mediaMetadataBuilder = MediaMetadataCompat.Builder()

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Registered for the whole lifetime of the service and unregistered in cleanup.
        registerActionReceiver()
    }

    private fun registerActionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiverSafely(actionReceiver, actionIntentFilter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiverSafely(actionReceiver)
    }

    /**
     * Starts the service with the passed arguments [AudioMetadata] and [AudioControlOptions].
     * This method is called indirectly from the [start]
     * If an already running instance exists, the method is called once again, replacing the previous metadata and control options
     * with the ones passed as arguments.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent, or without both valid extras, nothing is torn down or rebuilt and
        // the current notification stays.
        intent?.also {
            (it.getParcelableExtra<Parcelable>(ARG_AUDIO_METADATA) as? AudioMetadata)?.also { metadata ->
                (it.getParcelableExtra<Parcelable>(ARG_AUDIO_CONTROL_OPTIONS) as? AudioControlOptions)?.also {
                    // The previous manager and session are released before they are replaced. The
                    // old manager loses its listener first, so cancelling its notification doesn't
                    // stop this service.
                    playerNotificationManager?.setNotificationListener(null)
                    playerNotificationManager?.setPlayer(null)
                    // The callback is removed before the controller field is overwritten;
                    // otherwise the old callback would keep toggling the old noisy receiver.
                    mediaControllerCallback?.let { callback -> mediaController?.unregisterCallback(callback) }
                    becomingNoisyReceiver?.unregister()
                    // Deactivating and releasing the old session means only the new session is
                    // left active.
                    mediaSession?.let { session ->
                        session.isActive = false
                        session.release()
                    }
                    playerNotificationManager = createPlayerNotificationManager(metadata, it)
                }
            }
        }
        // The Service default return value decides how the system restarts the service; a restart
        // with a null intent rebuilds nothing.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createPlayerNotificationManager(audioMetadata: AudioMetadata, audioControlOptions: AudioControlOptions): PlayerNotificationManager {
        // Example: package "com.example.app" gives channel id
        // "com.example.app.BackgroundAudioService".
        val channelId = packageName + "." + BackgroundAudioService::class.java.simpleName
        val channelName = R.string.app_name
        NotificationUtil.createNotificationChannel(this, channelId, channelName, 0, NotificationUtil.IMPORTANCE_LOW)

        // Must be set before the manager is built, because the adapter and customActionReceiver
        // read this field to produce content and actions.
        this.audioMetadata = audioMetadata
        // Derived from the fixed channel id, so every rebuilt manager posts under the same
        // notification id.
        val notificationId = channelId.hashCode()

        return AudioPlayerNotificationManager(
                this,
                channelId,
                notificationId,
                AudioDescriptionAdapter().also { audioDescriptionAdapter = it },
                customActionReceiver,
                this.audioMetadata).apply {
            // Cancelling the notification stops the service, and posting it promotes the service
            // to the foreground.
            setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationCancelled(notificationId: Int) = stopSelf()

                override fun onNotificationStarted(notificationId: Int, notification: Notification?) {
                    startForeground(notificationId, notification)
                }
            })
            setPlayer(player)

            setSmallIcon(R.drawable.ic_audio_notification)

            setUseNavigationActions(false)
            setStopAction(null)
            setUseChronometer(false)

            setControlDispatcher(controlDispatcher)

            setFastForwardIncrementMs(audioControlOptions.fastForwardIncrementMs)
            setRewindIncrementMs(audioControlOptions.rewindIncrementMs)
            // For live streams the play/pause pair is hidden; customActionReceiver supplies a stop
            // or play button instead.
            setUsePlayPauseActions(!audioMetadata.isLive)

            val mediaSession = MediaSessionCompat(this@BackgroundAudioService, BackgroundAudioService::class.java.canonicalName)
            mediaSession.isActive = true
            // The connector forwards session commands such as play and pause to the player and
            // mirrors the player's state into the session.
            MediaSessionConnector(mediaSession).apply {
                setPlayer(player)
            }
            // The session token links the notification to this session.
            setMediaSessionToken(mediaSession.sessionToken)
            this@BackgroundAudioService.mediaSession = mediaSession

            // Runs only after the mediaSession field has been assigned; updateMediaSessionMetadata
            // does nothing while that field is null.
            updateMediaSessionMetadata(audioMetadata)

            val mediaController = MediaControllerCompat(this@BackgroundAudioService, mediaSession)
            val becomingNoisyReceiver = BecomingNoisyReceiver(this@BackgroundAudioService, mediaController)
            // The noisy receiver is registered only while the session reports buffering or
            // playing, and is unregistered in every other state.
            val mediaControllerCallback = object : MediaControllerCompat.Callback() {
                override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                    if (state?.state == PlaybackStateCompat.STATE_BUFFERING || state?.state == PlaybackStateCompat.STATE_PLAYING) {
                        becomingNoisyReceiver.register()
                    } else {
                        becomingNoisyReceiver.unregister()
                    }
                }
            }
            // Calling the callback once by hand with the current state lines up the receiver with
            // a player that was already playing before registration.
            mediaControllerCallback.onPlaybackStateChanged(mediaController.playbackState)
            mediaController.registerCallback(mediaControllerCallback)
            this@BackgroundAudioService.mediaController = mediaController
            this@BackgroundAudioService.mediaControllerCallback = mediaControllerCallback
            this@BackgroundAudioService.becomingNoisyReceiver = becomingNoisyReceiver
        }
    }

    /**
     * Supplies the live-only stop and play buttons; for non-live metadata both methods return
     * empty collections.
     */
    private val customActionReceiver = object : PlayerNotificationManager.CustomActionReceiver {

        override fun createCustomActions(context: Context?, instanceId: Int): Map<String, NotificationCompat.Action> {
            val actions = mutableMapOf<String, NotificationCompat.Action>()
            // Both live actions are always created so either can be shown; getCustomActions then
            // chooses which one appears.
            if (audioMetadata?.isLive == true) {
                actions.put(ACTION_LIVE_STOP, createNotificationAction(com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop, com.google.android.exoplayer2.ui.R.string.exo_controls_stop_description, ACTION_LIVE_STOP, instanceId))
                actions.put(ACTION_LIVE_PLAY, createNotificationAction(com.google.android.exoplayer2.ui.R.drawable.exo_notification_play, com.google.android.exoplayer2.ui.R.string.exo_controls_play_description, ACTION_LIVE_PLAY, instanceId))
            }
            return actions
        }

        override fun getCustomActions(player: Player?): MutableList<String> {
            val actions = mutableListOf<String>()
            // Example: live stream with playWhenReady true shows only the stop button; after
            // stopping, only the play button shows.
            if (audioMetadata?.isLive == true) {
                if (player?.playWhenReady == true) {
                    actions.add(ACTION_LIVE_STOP)
                } else {
                    actions.add(ACTION_LIVE_PLAY)
                }
            }
            return actions
        }

        override fun onCustomAction(player: Player, action: String?, intent: Intent?) {
            if (ACTION_LIVE_STOP == action) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false)
            } else if (ACTION_LIVE_PLAY == action) {
                // Seeking to the default position before resuming makes a live stream pick up at
                // the live edge rather than where it was stopped.
                player.seekToDefaultPosition()
                controlDispatcher.dispatchSetPlayWhenReady(player, true)
            }
        }
    }

    private fun createNotificationAction(iconDrawableResId: Int, titleStringResId: Int, action: String, instanceId: Int): NotificationCompat.Action {
        return NotificationCompat.Action(iconDrawableResId, getString(titleStringResId), createBroadcastIntent(action, instanceId))
    }

    /**
     * The intent is limited to this package; using instanceId as the request code together with
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent that has the same action and code.
     */
    private fun createBroadcastIntent(action: String, instanceId: Int): PendingIntent {
        val intent = Intent(action).setPackage(this.packageName)
        intent.putExtra("INSTANCE_ID", instanceId)
        return PendingIntent.getBroadcast(this, instanceId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * Updates the notification according to the AudioMetadata and AudioControlOptions arguments.
     */
    private fun updatePlayerNotification(audioMetadata: AudioMetadata, audioControlOptions: AudioControlOptions) {
        // If no manager was built by onStartCommand, the update does nothing at all, including the
        // metadata field.
        playerNotificationManager?.apply {
            this@BackgroundAudioService.audioMetadata = audioMetadata
            setFastForwardIncrementMs(audioControlOptions.fastForwardIncrementMs)
            setRewindIncrementMs(audioControlOptions.rewindIncrementMs)
            setUsePlayPauseActions(!audioMetadata.isLive)
            updateMediaSessionMetadata(audioMetadata)
        }
    }

    private fun updateMediaSessionMetadata(audioMetadata: AudioMetadata) {
        mediaSession?.apply {
            mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioMetadata.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioMetadata.description)
            this.setMetadata(mediaMetadataBuilder.build())

            // Artwork loads asynchronously, so the session first gets the text-only metadata and
            // gets it again once the bitmap arrives.
            loadAlbumArtwork(audioMetadata.albumArtworkImageInfo)
        }
    }

    private fun loadAlbumArtwork(imageInfo: ImageInfo?) {
        // Without a non-blank URL and positive dimensions, no request is made.
        if (imageInfo != null && imageInfo.isValidImageInfo()) {
            Picasso.with(this)
                    .load(imageInfo.url)
                    .centerCrop()
                    .resize(imageInfo.width, imageInfo.height)
                    .into(albumArtworkImageTarget)
        }
    }

    /**
     * Example: URL set, width 300, height 0 gives false.
     */
    private fun ImageInfo.isValidImageInfo() = !url.isNullOrBlank() && width > 0 && height > 0

    /**
     * Kept in a field because Picasso holds targets weakly; a local object could be collected
     * before the load finishes.
     */
    private val albumArtworkImageTarget = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Do nothing
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            // Do nothing
        }

        // The bitmap goes into the shared builder, so the title and artist set earlier are kept in
        // the rebuilt metadata.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            mediaSession?.apply {
                mediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                this.setMetadata(mediaMetadataBuilder.build())
            }
        }
    }


    /**
     * Shared by the notification manager and the live custom actions; it is first used only at
     * call time, after construction, even though it is declared after customActionReceiver.
     */
    private val controlDispatcher = DefaultControlDispatcher()

    /**
     * Supplies notification text and content intent from the current audioMetadata, and also acts
     * as the Picasso target for the large icon, caching the last result by URL in largeIconHolder.
     */
    private inner class AudioDescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter, Target {

        // The latest callback handed over by the manager; it receives the bitmap when a load
        // finishes.
        private var callback: PlayerNotificationManager.BitmapCallback? = null

        private var largeIconHolder: LargeIconHolder? = null

        // A malformed intentUri is logged and no content intent is returned; request code 0 with
        // FLAG_UPDATE_CURRENT keeps one PendingIntent and refreshes its extras.
        override fun createCurrentContentIntent(player: Player?): PendingIntent? {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(audioMetadata?.intentUri ?: "", Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                Timber.e(e)
            }
            return intent?.let { PendingIntent.getActivity(this@BackgroundAudioService, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) }
        }

        override fun getCurrentContentText(player: Player?): String {
            return audioMetadata?.description ?: ""
        }

        override fun getCurrentContentTitle(player: Player?): String {
            return audioMetadata?.title ?: ""
        }

        // A holder whose id matches the current URL returns its bitmap, which is null while
        // loading. Otherwise a load starts and null is returned. Example: icon A is cached, then
        // the metadata switches to B; the ids differ, so B is loaded and arrives through the
        // callback.
        override fun getCurrentLargeIcon(player: Player?, callback: PlayerNotificationManager.BitmapCallback?): Bitmap? {
            this.callback = callback
            return if (largeIconHolder?.id == audioMetadata?.largeIconImageInfo?.url) {
                largeIconHolder?.bitmap
            } else {
                loadLargeIcon(audioMetadata?.largeIconImageInfo)
                null
            }
        }

        private fun loadLargeIcon(imageInfo: ImageInfo?) {
            if (imageInfo != null && imageInfo.isValidImageInfo()) {
                Picasso.with(this@BackgroundAudioService)
                        .load(imageInfo.url)
                        .centerCrop()
                        .resize(imageInfo.width, imageInfo.height)
                        .into(this)
            }
        }

        // Recording the URL without a bitmap makes repeated calls during the load match the
        // holder, so no second request is started.
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            largeIconHolder = LargeIconHolder(audioMetadata?.largeIconImageInfo?.url)
        }

        // Clearing the holder lets the next getCurrentLargeIcon call retry the load.
        override fun onBitmapFailed(errorDrawable: Drawable?) {
            largeIconHolder = null
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // The bitmap is cached under the current URL and pushed to the manager through the
            // stored callback.
            largeIconHolder = LargeIconHolder(audioMetadata?.largeIconImageInfo?.url, bitmap)
            callback?.onBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        cleanup()
    }

    /**
     * The shared player is only detached, not released. Receivers and the session are torn down,
     * and pending Picasso loads are cancelled so neither target fires after destruction.
     */
    private fun cleanup() {
        playerNotificationManager?.setPlayer(null)

        unregisterActionReceiver()

        mediaControllerCallback?.let { mediaController?.unregisterCallback(it) }
        becomingNoisyReceiver?.unregister()

        mediaSession?.let {
            it.isActive = false
            it.release()
        }

        Picasso.with(this)?.also {
            it.cancelRequest(albumArtworkImageTarget)
            it.cancelRequest(audioDescriptionAdapter)
        }
    }
}
