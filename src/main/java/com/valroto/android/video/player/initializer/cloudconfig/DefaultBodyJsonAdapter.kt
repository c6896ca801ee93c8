/*
 * Converts DefaultBody to and from a JSON object with the keys ads, analytics, ExoPlayer and
 * features, and passes each value to the Moshi adapter for its config type. While reading, it
 * records in a bit mask which keys were present. If all four were present it calls the primary
 * constructor; otherwise it passes the mask to Kotlin's default-argument constructor, which it
 * finds by reflection once and then caches. Writing always emits all four keys in that fixed
 * order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultBody>() {
  /**
   * Each name's position in this list is the index selectName returns, so the list must stay
   * aligned with cases 0 to 3 in fromJson; matching is case-sensitive, hence ExoPlayer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "analytics", "ExoPlayer",
      "features")

  private val adsCloudConfigAdapter: JsonAdapter<AdsCloudConfig> = moshi.adapter(AdsCloudConfig::class.java, emptySet(), "adsCloudConfig")

  private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
      moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")

  private val exoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig> =
      moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

  private val featuresCloudConfigAdapter: JsonAdapter<FeaturesCloudConfig> =
      moshi.adapter(FeaturesCloudConfig::class.java, emptySet(), "featuresCloudConfig")

  @Volatile
  private var constructorRef: Constructor<DefaultBody>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DefaultBody").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultBody {
    var adsCloudConfig1: AdsCloudConfig? = null
    var analyticsCloudConfig1: AnalyticsCloudConfig? = null
    var exoPlayerCloudConfig1: ExoPlayerCloudConfig? = null
    var featuresCloudConfig1: FeaturesCloudConfig? = null
    // Starts with every bit set; bits 0 to 3 stand for ads, analytics, ExoPlayer and features, and
    // each bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the nested adapter, as for an explicit JSON null, fails the parse with a
          // message naming both the property and the JSON key.
          adsCloudConfig1 = adsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCloudConfig", "ads", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          analyticsCloudConfig1 = analyticsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsCloudConfig",
          "analytics", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exoPlayerCloudConfig1 = exoPlayerCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exoPlayerCloudConfig",
          "ExoPlayer", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          featuresCloudConfig1 = featuresCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuresCloudConfig",
          "features", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only all four keys clear enough bits to reach 0xfffffff0, so every local is non-null here
    // and the !! cannot fail.
    if (mask0 == 0xfffffff0.toInt()) {
      return DefaultBody(
          adsCloudConfig = adsCloudConfig1!!,
          analyticsCloudConfig = analyticsCloudConfig1!!,
          exoPlayerCloudConfig = exoPlayerCloudConfig1!!,
          featuresCloudConfig = featuresCloudConfig1!!
      )
    } else {
      // A key was missing: reading only ads and features leaves 0xfffffff6, and the still-set bits
      // 1 and 2 make the constructor use defaults for the null analytics and ExoPlayer arguments.
      // Kotlin emits that constructor only when DefaultBody declares default values.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<DefaultBody> = localConstructorRef ?:
          DefaultBody::class.java.getDeclaredConstructor(AdsCloudConfig::class.java,
          AnalyticsCloudConfig::class.java, ExoPlayerCloudConfig::class.java,
          FeaturesCloudConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
      adsCloudConfig1, analyticsCloudConfig1, exoPlayerCloudConfig1, featuresCloudConfig1, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DefaultBody?) {
    // Only non-null values are accepted; a null DefaultBody can be written only through an adapter
    // wrapped with nullSafe().
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("ads")
    adsCloudConfigAdapter.toJson(writer, value_.adsCloudConfig)
    writer.name("analytics")
    analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
    writer.name("ExoPlayer")
    exoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
    writer.name("features")
    featuresCloudConfigAdapter.toJson(writer, value_.featuresCloudConfig)
    writer.endObject()
  }
}
