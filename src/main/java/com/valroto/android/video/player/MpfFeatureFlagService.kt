/*
 * Reads player feature flags from the app's default shared preferences on every call, so results
 * always reflect what is stored at that moment. The legacy check returns the inverse of one stored
 * boolean. The test-stream lookup bundles a stored boolean with a provider parsed from a stored
 * string.
 */
package com.valroto.android.video.player

import androidx.preference.PreferenceManager

import android.content.Context

import java.util.Locale

object MpfFeatureFlagService {
  @JvmStatic
  fun isAfp1322LegacyEnabled(context: Context): Boolean {
    // Legacy behaviour stays on until the AFP-1322 flag is switched on.
    return !getFeatureFlagFromStorage(context, "player_feature_flags_afp1322")
  }

  enum class ImaTestStreamProvider {
    FOX,
    GOOGLE
  }

  data class ImaFeatureFlagItem(val useImaTestStream: Boolean, val testStreamProvider: ImaTestStreamProvider)
  @JvmStatic
  fun useImaTestStream(context: Context) : ImaFeatureFlagItem {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    val useImaTestStream = sharedPrefs.getBoolean("player_feature_flags_ima_test_stream", false)
    /**
     * A missing provider key reads as "fox". The value is lower-cased with a fixed locale, so
     * "GOOGLE" still matches. A null or unrecognised value falls back to FOX.
     */
    val testStreamProvider = when (sharedPrefs.getString("player_feature_flags_ima_test_stream_provider", "fox")?.lowercase(
      Locale.US)) {
      "fox" -> ImaTestStreamProvider.FOX
      "google" -> ImaTestStreamProvider.GOOGLE
      else -> {ImaTestStreamProvider.FOX}
    }
    return ImaFeatureFlagItem(useImaTestStream, testStreamProvider)
  }


  @JvmStatic
  private fun getFeatureFlagFromStorage(context: Context, key: String): Boolean {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    // A key that was never written reads as false, so each flag stays off until it is stored as
    // true.
    return sharedPrefs.getBoolean(key, false)
  }
}
