/*
 * Keeps a four-character CCPA privacy string under one key in a key-value cache and publishes each
 * edit through a relay that subscribers observe. Each setter replaces one character with Y or N.
 * When the configuration's shouldSaveLocally is false, edits build on the relay's last value and
 * skip the cache. setDefaultValueFromConfig seeds a blank cache with the default, then lets the
 * migration delegate rewrite the stored value.
 */
package com.privoza.delta.analytics.ccpa

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * Concrete implementation of the CCPA Repository to store privacy settings.
 */
@ApplicationScope
class CcpaRepo @Inject constructor(
    private val keyValueCache: KeyValueCache,
    private val ccpaMigrationDelegate: CcpaMigrationDelegate
) : CcpaRepository {

    /**
     * Replaced by setDefaultValueFromConfig; setCcpaViewed compares the stored string against it
     * to decide whether the other flags still need initialising.
     */
    private var defaultPrivacyString = CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING

    private var ccpaConfiguration: CcpaConfiguration? = null

    /**
     * index is a character position in the privacy string; for example, setting OPT_OUT_TOGGLE
     * (index 2) on "1---" gives "1-Y-".
     */
    enum class CCPASetting(val index: Int) {
        OPT_OUT_VIEWED(1),
        OPT_OUT_TOGGLE(2),
        IAB_SIGNATURE(3);
    }

    /**
     * Replays only the latest string to new subscribers and holds nothing until the first setter
     * call.
     */
    private val stateRelay: BehaviorRelay<String> = BehaviorRelay.create()

    override val privacySettingsValue: Observable<String> = stateRelay

    override fun setCcpaConfiguration(ccpaConfiguration: CcpaConfiguration?) {
        this.ccpaConfiguration = ccpaConfiguration
    }

    override fun setOptOut(hasOptOut: Boolean) {
        setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, hasOptOut)
    }

    override fun setCcpaViewed() {
        // Captured before the viewed flag is written, because that write itself changes the
        // string.
        val isDefaultPrivacyString = getPrivacyString() == defaultPrivacyString
        setCcpaValueFromIndex(CCPASetting.OPT_OUT_VIEWED, true)

        if (isDefaultPrivacyString) {
            setCcpaValueFromIndex(CCPASetting.OPT_OUT_TOGGLE, false)
            setCcpaValueFromIndex(CCPASetting.IAB_SIGNATURE, false)
        }
    }

    private fun getPrivacyString(): String {
        return keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING)
    }

    private fun setCcpaValueFromIndex(setting: CCPASetting, isEnabled: Boolean) {
        val replaceString = if (isEnabled) CcpaRepository.CCPA_PRIVACY_STRING_ON_VALUE else CcpaRepository.CCPA_PRIVACY_STRING_OFF_VALUE
        // A null configuration counts as saving locally, since null != false. Otherwise the last
        // relay value is used, falling back to the cache on the first edit.
        val currentString = if (ccpaConfiguration?.shouldSaveLocally != false) getPrivacyString() else stateRelay.value ?: getPrivacyString()
        // Swaps exactly one character, so the other flags are kept.
        val updateString = currentString.replaceRange(setting.index, setting.index + 1, replaceString)
        stateRelay.accept(updateString)
        Timber.tag("CCPA Repo").d("Saving CCPA string value: $updateString")

        if (ccpaConfiguration?.shouldSaveLocally != false) {
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, updateString)
        }
    }

    override fun setDefaultValueFromConfig(configDefaultPrivacyString: String?) {
        defaultPrivacyString = configDefaultPrivacyString
            ?: CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING

        // save default value to local cache if its empty
        if (keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, CcpaRepository.CCPA_EMPTY_STRING).isBlank()) {
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, defaultPrivacyString)
        }

        // Runs on every call, after seeding, so the delegate sees the seeded default when the
        // cache was blank.
        migrateOldValuesIfNeeded(defaultPrivacyString)
    }

    /**
     * If the current and updated privacy strings are different, the app will save the newly migrated value into the key value cache
     */
    private fun migrateOldValuesIfNeeded(defaultString: String) {
        val currentString = ccpaSettingsValue
        val updatedString = ccpaMigrationDelegate.performMigrationIfNeeded(currentString, defaultString)

        if (updatedString != currentString) {
            keyValueCache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, updatedString)
        }
    }

    override val optOutValue: String
        get() {
            val ccpaString = keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, CcpaRepository.CCPA_EMPTY_STRING)

            // Returns the character at index 2, so "1YNN" yields "N". It reads the cache even when
            // shouldSaveLocally is false.
            return if (ccpaString != CcpaRepository.CCPA_EMPTY_STRING) {
                ccpaString[CCPASetting.OPT_OUT_TOGGLE.index].toString()
            } else CcpaRepository.CCPA_EMPTY_STRING
        }

    override val ccpaSettingsValue: String
        get() {
            // When not saving locally, returns the configuration's defaultCcpaValue, not the
            // relay's edited value.
            return if (ccpaConfiguration?.shouldSaveLocally != false) {
                keyValueCache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING, defaultPrivacyString)
            } else {
                ccpaConfiguration?.defaultCcpaValue ?: ""
            }
        }

    override val isOptedOut: Boolean
        get() = optOutValue == CcpaRepository.CCPA_PRIVACY_STRING_ON_VALUE
}
