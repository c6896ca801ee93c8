package com.privoza.delta.analytics.ccpa

import io.reactivex.Observable

/**
 * Interface to save and retrieve CCPA Privacy settings.
 */
interface CcpaRepository {

    /**
     * Set the ccpa configuration.
     */
    fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration? = CcpaConfiguration())

    /**
     * Update value that indicates that the user has seen the settings page.
     * This sets the "2" value to "Y".
     * If the privacy string is still the default, both the "3" and "4" values are set to not signed ( "N" ).
     */
    fun setCcpaViewed()

    /**
     * Property to receive the privacy settings of the user.
     *
     * @return Observable that receives the updated privacy string of the user's settings.
     */
    val privacySettingsValue: Observable<String>

    /**
     * Property to get the current privacy options value of, Y or N. Y represent Options Out of track, N represents Opt In.
     *
     * @return The current value of whether the user has Opted Out of share personal information.
     */
    val optOutValue: String

    /**
     * Property to get the current privacy options value of the full CCPA string.
     *
     * @return The current value of the full CCPA settings string in its current state.
     */
    val ccpaSettingsValue: String

    /**
     * Update value of the optOut/optIn toggle.
     *
     * @param hasOptOut Boolean where true = opt out, and false = opt in.
     */
    fun setOptOut(hasOptOut: Boolean = false)

    /**
     * Is the user opted out or not.
     */
    val isOptedOut: Boolean

    /**
     * Sets the expectation of what the default string value should be based on config settings.
     *
     * @param configDefaultPrivacyString and optional string from the config for CCPA value that will be the default.
     */
    fun setDefaultValueFromConfig(configDefaultPrivacyString: String? = null)

    companion object {
        // Marks "no stored value"; optOutValue returns it unchanged in that case.
        const val CCPA_EMPTY_STRING = ""
        // Used when the config supplies no default. Only indexes 1 to 3 are ever overwritten, so
        // index 0 keeps its "1".
        const val CCPA_LOCAL_DEFAULT_PRIVACY_STRING = "1---"
        // The single cache key under which the whole privacy string is read and written.
        const val CCPA_PRIVACY_STRING = "IABUSPrivacy_String"
        // The character written into a setting's index when it is enabled; OFF_VALUE is written
        // when it is disabled.
        const val CCPA_PRIVACY_STRING_ON_VALUE = "Y"
        const val CCPA_PRIVACY_STRING_OFF_VALUE = "N"
        const val CCPA_DEFAULT_LOCAL_STORAGE_ENABLED = true
    }
}
