/*
 * saveBookMark checks the enabled flag first, then that the event names a stream with a non-empty
 * uid. Only then does it turn the position into whole seconds and a percent watched and insert a
 * BookmarkEntity through BookmarkRepositoryInterface. Every path ends in one listener call, either
 * an error or onBookMarkSaved. The configuration and the flag are the loader's only state, and
 * writeToParcel and CREATOR carry them in the same order.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.loaders.BookMarkLoader

/**
 * Saves the player's bookmarks of on-demand videos in the profile SDK's bookmark store on this
 * device: where the viewer is in the video, the share watched, and this device. With bookmarks
 * turned off, each save reports an error and stores nothing.
 */
class DeviceBookMarkLoader(
    private val configuration: ClientConfiguration,
    private val isEnabled: Boolean
) : ParcelableBookMarkLoader() {

    override fun saveBookMark(
        context: Context,
        bookmarkEvent: BookmarkEvent,
        onBookMarkSaveCompleteListener: BookMarkLoader.OnBookMarkSaveCompleteListener
    ) {
        val streamMedia = bookmarkEvent.streamMedia
        val uid = streamMedia?.uid
        when {
            // This is checked first, so a disabled loader reports this error even for an event
            // with no stream.
            !isEnabled -> onBookMarkSaveCompleteListener.onBookMarkSaveError(ERROR_CODE, "Bookmarks are turned off", false)
            streamMedia == null || uid.isNullOrEmpty() ->
                onBookMarkSaveCompleteListener.onBookMarkSaveError(ERROR_CODE, "The bookmark names no video", false)
            else -> {
                // Milliseconds become whole seconds by Long division, and contentPosition wins
                // when present; e.g. 1,801,500 ms gives 1801 s.
                val seconds = (bookmarkEvent.contentPosition ?: bookmarkEvent.position) / 1000
                val duration = streamMedia.durationInSeconds ?: 0L
                // The percent is an integer capped to 0..100, and a missing or zero duration gives
                // 0 instead of a division by zero. For example, 3450 s of 3600 gives 345000 / 3600
                // = 95, which counts as watched; 4000 s gives 111, capped to 100.
                val percentWatched = if (duration > 0) (seconds * 100 / duration).toInt().coerceIn(0, 100) else 0
                // One timestamp serves both modified and bookmarkUpdated, so the two always match.
                val now = System.currentTimeMillis()
                BookmarkRepositoryInterface.get(context).performDatabaseOperation(
                    DatabaseOperation.INSERT,
                    BookmarkEntity(
                        uid = uid,
                        id = streamMedia.id,
                        videoTitle = streamMedia.name,
                        showCode = streamMedia.showCode,
                        showTitle = streamMedia.seriesName,
                        bookmarkTime = seconds.toInt(),
                        videoType = streamMedia.videoType,
                        percentWatched = percentWatched,
                        watched = percentWatched >= WATCHED_PERCENT,
                        deviceIds = configuration.deviceId,
                        platforms = PLATFORM,
                        modified = now,
                        bookmarkUpdated = now
                    )
                )
                // The save is reported once performDatabaseOperation returns; nothing from the
                // repository is checked first.
                onBookMarkSaveCompleteListener.onBookMarkSaved(bookmarkEvent)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This writes the configuration, then the flag as 1 or 0; createFromParcel must read them in
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(configuration, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        /**
         * Both error paths share this code, so only the message tells them apart.
         */
        private const val ERROR_CODE = -1L
        private const val PLATFORM = "android"

        /** From this share on, a video counts as watched. */
        private const val WATCHED_PERCENT = 95

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceBookMarkLoader> {
            // The !! throws if the parceled configuration comes back null.
            override fun createFromParcel(source: Parcel): DeviceBookMarkLoader = DeviceBookMarkLoader(
                source.readParcelable(ClientConfiguration::class.java.classLoader)!!,
                source.readInt() == 1
            )

            override fun newArray(size: Int): Array<DeviceBookMarkLoader?> = arrayOfNulls(size)
        }
    }
}
