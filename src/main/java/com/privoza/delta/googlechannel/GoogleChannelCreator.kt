/*
 * Writes the app's rows of the Android TV home screen into the system TV provider through the
 * content resolver. insertOrUpdateChannel finds the app's channel by its internal provider id,
 * updates it or inserts a new one, then deletes its programs and inserts one per item.
 * handleWatchNext deletes every watch next row carrying the app's id prefix and inserts one per
 * item. The two ids in the companion object are what let a later call find the rows an earlier
 * call wrote.
 */
package com.privoza.delta.googlechannel

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.google.android.mediahome.video.PreviewChannelHelper

/**
 * Writes the app's rows of the TV home screen through the system's TV provider: one preview
 * channel with the home screen's programs, and the items the user has begun in "watch next".
 * Each write replaces the app's earlier programs. Nothing is written on a device without the TV
 * provider.
 */
class GoogleChannelCreator(
    private val context: Context,
    private val previewChannelHelper: PreviewChannelHelper,
    @Suppress("UNUSED_PARAMETER") googleChannelUtilities: GoogleChannelUtilities
) {
    private val contentResolver get() = context.contentResolver

    /** Creates the home channel, or renames the one there is, and replaces its programs with [items]. */
    fun insertOrUpdateChannel(channelName: String, items: List<CollectionItem>) {
        if (!previewChannelHelper.isAvailable) return
        // The internal provider id marks this row as the app's home channel, which is how
        // findHomeChannelId finds it on the next call.
        val channelValues = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, channelName)
            put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, HOME_CHANNEL_ID)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, appLinkUri())
        }
        // An existing channel keeps its id and only has its values updated. A new one takes its id
        // from the inserted row's URI and is asked to be made browsable; if the insert returns no
        // URI, the method returns before touching any programs.
        val channelId = findHomeChannelId()?.also { id ->
            contentResolver.update(TvContract.buildChannelUri(id), channelValues, null, null)
        } ?: contentResolver.insert(TvContract.Channels.CONTENT_URI, channelValues)
            ?.let { uri -> ContentUris.parseId(uri).also { TvContract.requestChannelBrowsable(context, it) } }
            ?: return

        // Deleting before inserting means an empty items list leaves the channel with no programs,
        // and repeating a call with the same items does not duplicate them.
        contentResolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null)
        items.map { it.toGooglePreviewChannelMetadata() }.forEach { metadata ->
            contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, previewProgramValues(channelId, metadata))
        }
    }

    /** Replaces the app's watch next programs with [items]. */
    fun handleWatchNext(items: List<CollectionItem>) {
        if (!previewChannelHelper.isAvailable) return
        // The pattern is the prefix followed by %, so it matches every id that watchNextValues
        // writes.
        contentResolver.delete(
            TvContract.WatchNextPrograms.CONTENT_URI,
            "${TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID} LIKE ?",
            arrayOf("$WATCH_NEXT_ID_PREFIX%")
        )
        items.map { it.toGoogleWatchNextMetadata() }.forEach { metadata ->
            contentResolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, watchNextValues(metadata))
        }
    }

    /**
     * Takes the _ID of the first channel whose internal provider id equals HOME_CHANNEL_ID; a null
     * cursor or no match gives null, which sends the caller down the insert path.
     */
    private fun findHomeChannelId(): Long? =
        contentResolver.query(
            TvContract.Channels.CONTENT_URI,
            arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Indexes follow the projection above: 0 is _ID, 1 is the internal provider id.
                if (cursor.getString(1) == HOME_CHANNEL_ID) return@use cursor.getLong(0)
            }
            null
        }

    private fun previewProgramValues(channelId: Long, metadata: GoogleChannelMetadata) = ContentValues().apply {
        put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
        put(TvContract.PreviewPrograms.COLUMN_TYPE, metadata.type)
        put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, metadata.id)
        put(TvContract.PreviewPrograms.COLUMN_TITLE, metadata.title)
        put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, metadata.description)
        put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, metadata.posterImage.toString())
        put(TvContract.PreviewPrograms.COLUMN_RELEASE_DATE, metadata.releaseDate)
        put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, appLinkUri())
        metadata.episodeMetadata?.let { putEpisode(it) }
    }

    private fun watchNextValues(metadata: WatchNextMetadata) = ContentValues().apply {
        // Every row is written as a continue-watching entry.
        put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
        put(TvContract.WatchNextPrograms.COLUMN_TYPE, metadata.type)
        // Example: an item with id 42 is stored as watch_next_42, which handleWatchNext's delete
        // pattern matches on the next call.
        put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, WATCH_NEXT_ID_PREFIX + metadata.id)
        put(TvContract.WatchNextPrograms.COLUMN_TITLE, metadata.title)
        put(TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, metadata.description)
        put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, metadata.posterImage.toString())
        put(TvContract.WatchNextPrograms.COLUMN_RELEASE_DATE, metadata.date)
        // Multiplying by 1000 turns seconds into milliseconds, so a bookmark of 90 is stored as
        // 90000; the duration below is converted the same way.
        put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, (metadata.bookMarkTime * 1000).toInt())
        put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, (metadata.duration * 1000).toInt())
        // Set at write time, so all rows from one call get nearly the same engagement time.
        put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, System.currentTimeMillis())
        put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, appLinkUri())
        metadata.episodeMetadata?.let { putEpisode(it) }
    }

    /**
     * The PreviewPrograms names serve both kinds of row because TvContract defines these episode
     * columns in the program columns both tables share. Numbers are stored as text: season 2,
     * episode 5 become "2" and "5".
     */
    private fun ContentValues.putEpisode(episode: EpisodeMetadata) {
        put(TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE, episode.title)
        put(TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, episode.episodeNumber.toString())
        put(TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER, episode.seasonNumber.toString())
    }

    /** Opens the app at its start. */
    private fun appLinkUri(): String =
        (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName))
            .toUri(Intent.URI_INTENT_SCHEME)

    /**
     * Changing either value makes the next call miss rows written before: a second home channel
     * would be inserted beside the old one, and old watch next rows would no longer be deleted.
     */
    private companion object {
        const val HOME_CHANNEL_ID = "home_channel"
        const val WATCH_NEXT_ID_PREFIX = "watch_next_"
    }
}
