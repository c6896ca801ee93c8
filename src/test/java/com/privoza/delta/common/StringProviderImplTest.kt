/*
 * Checks StringProviderImpl, which reads strings from a preferences file of downloaded values
 * before falling back to the app's bundled resources. Lookups by resource id and by key name both
 * go to the downloaded file first. CommonStringsProvider answers through whatever provider was set
 * with StringProvider.setImpl.
 */
package com.privoza.delta.common

import android.content.Context
import com.privoza.delta.cms.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringProviderImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val external = context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE)
    /**
     * The preferences file is supplied through a lambda, here always the same instance the test
     * writes to.
     */
    private val provider = StringProviderImpl(context, { external }, context.resources)

    @Test
    fun aDownloadedStringReplacesTheBundledOneOfTheSameName() {
        assertEquals("QA", provider.getString(R.string.environment_qa))

        // commit() writes synchronously, so the very next lookup sees the value.
        external.edit().putString("environment_qa", "Staging").commit()

        assertEquals("Staging", provider.getString(R.string.environment_qa))
        assertEquals("Staging", provider.getString("environment_qa"))
    }

    @Test
    fun keysFallBackToTheBundledStringThenTheGivenFallback() {
        assertEquals("Production", provider.getString("environment_prod"))
        assertEquals("QA", provider.getString("no_such_key", R.string.environment_qa))
        assertEquals("fallback", provider.getString("no_such_key", "fallback"))
        // With no string under that key anywhere and no fallback given, the result is empty.
        assertEquals("", provider.getString("no_such_key"))
    }

    @Test
    fun commonStringsProviderAnswersThroughTheProviderSetAtStart() {
        StringProvider.setImpl(provider)
        assertEquals("Production", CommonStringsProvider.getString(R.string.environment_prod))
    }
}
