/*
 * Defines how a caller asks a loader for a stream's metadata: it passes a Configuration describing
 * the stream and a listener, and the loader answers with a StreamMedia on success or an error
 * code, message, fatal flag and optional throwable on failure. Configuration and its nested
 * Provider are Parcelable, so they can be put in an Intent or Bundle. A Provider can only be made
 * through its Builder, which can also start from an existing provider to change a single value.
 */
package com.valroto.android.video.player.loaders

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableImaMediaLoader
import com.valroto.android.video.player.args.StreamMedia
import kotlinx.android.parcel.Parcelize

interface MediaMetadataLoader {

	val metadataLoaderConfiguration: Configuration?

	@Deprecated(
		replaceWith = ReplaceWith(
			"getMetadataLoaderConfiguration()"
		),
		level = DeprecationLevel.WARNING, message = "This method will be removed in MPF Version 4.2.0 Please use getMetadataLoaderConfiguration(): MediaMetadataLoader.Configuration"
	)
	/**
	 * No member here has a body, so an implementer must still supply this deprecated property
	 * alongside metadataLoaderConfiguration.
	 */
	val mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?


	val userAgent: String?

	fun loadMediaMetadata(context: Context, metadataConfiguration: Configuration, loadCompleteListener: OnMediaMetadataLoadCompleteListener)

	/**
	 * This overload and the two below are deprecated in favour of the Context plus Configuration
	 * form above; all four remain abstract, so each implementation must provide every one.
	 */
	@Deprecated(replaceWith = ReplaceWith("loadMediaMetadata(context, metadataConfiguration, loadCompleteListener)"), level = DeprecationLevel.WARNING, message = "This method will be removed in MPF Version 4.2.0 Please use loadMediaMetadata(Context, MediaMetadataLoader.Configuration, MediaMetadataLoader.OnMediaMetadataLoadCompleteListener)")
	fun loadMediaMetadata(mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration, loadCompleteListener: OnMediaMetadataLoadCompleteListener)

	@Deprecated(replaceWith = ReplaceWith("loadMediaMetadata(context, metadataConfiguration, loadCompleteListener)"),
			level = DeprecationLevel.WARNING,
			message = "This method will be removed in MPF Version 4.2.0 Please use loadMediaMetadata(Context, MediaMetadataLoader.Configuration, MediaMetadataLoader.OnMediaMetadataLoadCompleteListener)")
	fun loadMediaMetadata(metadataConfiguration: Configuration, loadCompleteListener: OnMediaMetadataLoadCompleteListener)

	@Deprecated(replaceWith = ReplaceWith("loadMediaMetadata(context, metadataConfiguration, loadCompleteListener)"),
			level = DeprecationLevel.WARNING,
			message = "This method will be removed in MPF Version 4.2.0 Please use loadMediaMetadata(Context, MediaMetadataLoader.Configuration, MediaMetadataLoader.OnMediaMetadataLoadCompleteListener)")
	fun loadMediaMetadata(context: Context, mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration, loadCompleteListener: OnMediaMetadataLoadCompleteListener)

	interface OnMediaMetadataLoadCompleteListener {
		fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia)
		// A single callback covers both fatal errors and non-fatal reports, told apart by isFatal;
		// the companion's codes are all negative.
		fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?)
		companion object {
			const val NO_PLAYER_SCREEN_URL_CODE = -990
			const val NO_LIVE_PLAYER_SCREEN_URL_CODE = -991
			const val NO_LONGITUDE_WARNING_CODE = -989
			const val NO_LATITUDE_WARNING_CODE = -988
			const val DEFAULT_ERROR_CODE = -1
		}
	}

	/**
	 * Every property is a nullable var defaulting to null, so an empty Configuration() is valid
	 * and callers fill fields in later; Parcelize builds the parcel code from these constructor
	 * properties, so any new one must also be parcelable.
	 */
	@Parcelize
	data class Configuration(
			var playerScreenUrl: String? = null,
			var playlist: String? = null,
			var provider: Provider? = null,
			var siteSection: String? = null,
			var streamId: String? = null,
			var streamType: StreamType? = null,
			var imaMediaLoader: ParcelableImaMediaLoader? = null
	) : Parcelable {

		/**
		 * The string differs from the constant name, for example STREAM_TYPE_LIVE_RESTART carries
		 * "liveRestart".
		 */
		enum class StreamType(val streamType: String){
			STREAM_TYPE_VOD(streamType = "vod"),
			STREAM_TYPE_VOD_SPORTSCLIP(streamType = "vodSportsclip"),
			STREAM_TYPE_LIVE(streamType = "live"),
			STREAM_TYPE_LIVE_RESTART(streamType = "liveRestart"),
			UNKNOWN(streamType = "unknown")
		}

		enum class MaxResolution(val maxResolution: String) {
			/**
			 * Each value joins a resolution and a colour range in one string, such as "UHD/HDR".
			 */
			RES_UHD_SDR(maxResolution = "UHD/SDR"),
			RES_UHD_HDR(maxResolution = "UHD/HDR"),
			RES_720P(maxResolution = "720p")
		}

		@Deprecated("Use MaxResolution instead")
		enum class MaxColorSpace(val maxColorSpace: String) {
			COLOR_SPACE_HDR(maxColorSpace = "HDR"),
			COLOR_SPACE_SDR(maxColorSpace = "SDR")
		}

		@Parcelize
		class Provider private constructor(val dmp: Dmp, val freewheel: Freewheel, val vdms: VDMS, val gam: Gam): Parcelable {

			@Parcelize
			data class Dmp (val kuid: String?, val seg: String?): Parcelable

			@Parcelize
			data class Freewheel (val did: String?): Parcelable

			@Parcelize
			data class VDMS(val rays: String?): Parcelable

			@Parcelize
			data class Gam(val gamStreamId: String?): Parcelable

			data class Builder(
				var kuid: String? = null,
				var seg: String? = null,
				var deviceId: String? = null,
				var rays: String? = null,
				var gamStreamId: String? = null
			) {

				// Starts from the values of an existing provider, if any
				constructor(provider: Provider?) : this(
					provider?.dmp?.kuid,
					provider?.dmp?.seg,
					provider?.freewheel?.did,
					provider?.vdms?.rays,
					provider?.gam?.gamStreamId
				)

				fun kuid(kuid: String) = apply { this.kuid = kuid }
				fun seg(seg: String) = apply { this.seg = seg }
				/**
				 * The value stored as deviceId ends up in Freewheel.did, and the copying
				 * constructor reads it back from there.
				 */
				fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }
				fun rays(rays: String) = apply { this.rays = rays }
				fun gamStreamId(gamStreamId: String) = apply { this.gamStreamId = gamStreamId }
				/**
				 * For example, Builder().kuid("a").build() yields Dmp("a", null), Freewheel(null),
				 * VDMS(null) and Gam(null); the setters accept only non-null strings, so clearing
				 * a value needs the var properties directly.
				 */
				fun build() = Provider(Dmp(kuid, seg), Freewheel(deviceId), VDMS(rays), Gam(gamStreamId))
			}

		}
	}
}
