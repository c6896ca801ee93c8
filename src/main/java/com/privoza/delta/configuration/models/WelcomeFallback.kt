/*
 * Holds one nullable mobile string, with no default and no annotations.
 */
package com.privoza.delta.configuration.models

data class WelcomeFallback( val mobile: String? )
