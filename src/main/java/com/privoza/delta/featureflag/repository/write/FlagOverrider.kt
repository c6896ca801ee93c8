package com.privoza.delta.featureflag.repository.write

import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.result.FlagResult
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider
import javax.inject.Inject
import timber.log.Timber

/**
 * Applies a change to a stored value only when its source may replace the stored one.
 */
class FlagOverrider @Inject constructor(
    private val flagOverrideSourceProvider: FlagOverrideSourceProvider
) {

    /**
     * Runs [update] when [map] holds the key and the new source may replace the stored one,
     * [create] when the key is new, and nothing when the stored source is higher.
     */
    fun <R : FlagResult<*>> tryUpdate(
        map: Map<String, R>,
        flagUpdateData: FlagUpdateData<*>,
        update: () -> Unit,
        create: () -> Unit
    ) {
        val current = map[flagUpdateData.key]
        when {
            current == null -> create()
            flagOverrideSourceProvider.canOverride(current.overrideSource, flagUpdateData.source) -> update()
            else -> Timber.d(
                "Refusing to update %s from %s, it was set by %s",
                flagUpdateData.key,
                flagOverrideSourceProvider.getSourceName(flagUpdateData.source),
                flagOverrideSourceProvider.getSourceName(current.overrideSource)
            )
        }
    }
}
