/*
 * Declares read-only client properties: two business-unit strings, a profile flag and an optional
 * player type.
 */
package com.valroto.android.video.player.analytics

interface FoxClientProperties {
  val primaryBusinessUnit: String
  val secondaryBusinessUnit: String
  val foxProfile: Boolean
  val playerType: String?
}
