package com.privoza.delta.common.featureflag

import com.privoza.delta.featureflag.BooleanFeatureFlag
import com.privoza.delta.featureflag.DefaultFeatureFlags
import com.privoza.delta.featureflag.FeatureFlag
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.StringFeatureFlag
import com.privoza.delta.featureflag.entity.FeatureKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.legacy.StaticFeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import io.reactivex.Observable
import timber.log.Timber

/***
 * This class provides the means to test code with FeatureFlags.  To do so, simply init an instance of this
 * class the standard way.
 * @param initialFlags - an optional list of FeatureFlags that will initially be injected into the
 *                       FeatureFlagTestHelper.  Defaults to DefaultFeatureFlags.all.
 */

class FeatureFlagTestHelper(
    initialFlags: List<FeatureFlag<*>> = DefaultFeatureFlags.all
) : FeatureFlagWriter, FeatureFlagReader {

    override var isSettingsSavedAcrossAppRestarts = false

    private val flags = ArrayList<FeatureFlag<*>>()

    override fun getFeatureFlags(): Map<FeatureFlagKey, FeatureValueDetails> {
        TODO("Not yet implemented")
    }

    /**
     * Initialize values based on the passed in FeatureFlags
     * and register to be the FeatureFlagReader and FeatureFlagWriter
     */
    init {
        // Registers this helper as the static reader and writer before any flags exist.
        StaticFeatureFlagReader.init(this)
        StaticFeatureFlagWriter.init(this)

        // Flags are seeded through the same setters, so source precedence applies. With duplicate
        // keys, a later entry replaces an earlier one only if its source is equal or higher.
        initialFlags.forEach { flag ->

            when (flag) {
                is BooleanFeatureFlag -> {
                    setFeatureChecked(
                        flag.key,
                        flag.state.value ?: false,
                        flag.overrideSource,
                        flag.internal
                    )
                }
                is StringFeatureFlag -> {
                    // A null initial string state is stored as an empty string, just as a null
                    // boolean state becomes false.
                    setSetting(flag.key, flag.state.value ?: "", flag.overrideSource, flag.internal)

                }

                else -> {
                    // Not Supported Types by this class
                }
            }
        }
    }

    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean {
        // Throws NoSuchElementException for an unknown key and NullPointerException if the state
        // holds no value.
        return getBooleanFlag(key).state.value!!
    }


    override fun observeFeatureEnabled(key: FeatureFlagKey): Observable<Boolean> {
        // Returns the live state, so subscribers also see later setFeatureChecked updates.
        return getBooleanFlag(key).state
    }

    override fun <T> observeVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        TODO("Not yet implemented")
    }

    /**
     * This method is used to set a string setting.
     *
     * @param key - the key for the String setting
     * @param value - the value for the String setting
     * @param source - the source for the String setting
     * @param isInternal - is the string setting internal only?
     */
    private fun setSetting(key: FeatureFlagKey, value: String, source: Int, isInternal: Boolean) {

        // look to see if we have the flag.  If we do, just update it's value
        val flag = flags.firstOrNull { it.key == key } as StringFeatureFlag?
            ?: // if we don't, create it
            StringFeatureFlag(key, value, source, isInternal).apply {
                // A new flag already carries this source, so the check below passes and the value
                // is accepted again. If the key already holds a BooleanFeatureFlag, the cast above
                // throws ClassCastException.
                flags.add(this)
            }

        // only update the value if needed.
        val sourceOfFeatureFlag = flag.overrideSource
        // Higher source numbers win, and a write is refused only when the stored source is
        // strictly higher. So a Config (200) value survives an AB Test (100) write but not a Dev
        // Drawer (400) one, and an equal source overwrites.
        if (sourceOfFeatureFlag > source) {
            Timber.d(
                ("\n" +
                    "                    Refusing to update flag for key = $key, value = $value, from source ${getNameForSource(
                        source
                    )}, isInternal = $isInternal." +
                    "\n" +
                    "                    The value is superseded as ${flag.state.value} by ${flag.overrideSource}" +
                    "\n" +
                    "                    ").trimIndent()
            )
        } else {
            Timber.d("Updating flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $isInternal")
            flag.state.accept(value)
        }
    }

    /**
     * This method is used to set an on/off feature flag in a test helper for unit tests
     *
     * @param key - the key for the on/off feature flag
     * @param checked - the value for the on/off feature flag
     * @param source - the source for the on/off feature flag
     * @param internal - is the on/off feature flag internal only?
     */
    override fun setFeatureChecked(key: FeatureFlagKey, checked: Boolean, source: Int, internal: Boolean) {
        // look to see if we have the flag.  If we do, just update it's value
        val flag = flags.firstOrNull { it.key == key } as BooleanFeatureFlag?
            ?: // if we don't, create it
            BooleanFeatureFlag(key, checked, source, internal).apply {
                // If the key already holds a StringFeatureFlag, the cast above throws
                // ClassCastException.
                flags.add(this)
            }

        // only update the value if needed.
        val sourceOfFeatureFlag = flag.overrideSource

        // Same precedence rule as setSetting.
        if (sourceOfFeatureFlag > source) {
            Timber.d(
                ("\n" +
                    "                    Refusing to update flag for key = $key, value = $checked, from source ${getNameForSource(
                        source
                    )}, isInternal = $internal." +
                    "\n" +
                    "                    The value is superseded as ${flag.state.value} by ${flag.overrideSource}" +
                    "\n" +
                    "                    ").trimIndent()
            )
        } else {
            Timber.d("Updating flag for key = $key, value = $checked, from source ${getNameForSource(source)}, isInternal = $internal")
            flag.state.accept(checked)
        }
    }

    private fun setSetting(key: FeatureKey, value: String, source: Int, isInternal: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * This method returns the BooleanFeatureFlag for a associated on/off FeatureFlagKey
     * @param key - the FeatureFlagKey to get the On/Off FeatureFlag from
     * @exception NoSuchElementException - if the BooleanFeatureFlag associated with the key is not found
     */
    private fun getBooleanFlag(key: FeatureFlagKey): BooleanFeatureFlag {
        // Matches on key.value, unlike the setters' key equality. Throws NoSuchElementException if
        // absent and ClassCastException if the key holds a string flag.
        return flags.first { it.key.value == key.value } as BooleanFeatureFlag
    }

    private fun getStringFlag(key: FeatureFlagKey): StringFeatureFlag {
        return flags.first { it.key.value == key.value } as StringFeatureFlag
    }

    override fun <T> getVariable(request: GetFeatureVariableRequest<T>): T {
        val flag = flags.firstOrNull { it.key == request.featureKey }
        // The cast to T is unchecked, so a type mismatch fails where the result is used. A missing
        // flag or a null state throws NotImplementedError.
        return (flag?.state?.value
            ?: throw NotImplementedError("after debug menu internal revamp this test class is not changed. Please change it if required")) as T
    }

    override fun setFeatureVariable(
        key: FeatureFlagKey,
        featureValue: FeatureVariableDetails,
        source: Int,
        internal: Boolean
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Names appear only in log messages. Their numeric order is the precedence order the setters
     * enforce.
     */
    private fun getNameForSource(source: Int): String {
        return when (source) {
            0 -> "No Source"
            50 -> "Default"
            100 -> "AB Test"
            200 -> "Config"
            250 -> "Device prefs"
            300 -> "Local broadcast"
            400 -> "Dev Drawer"
            else -> "Unknown"
        }
    }

    private var buildFlavor: BuildFlavor = BuildFlavor.DEV
}
