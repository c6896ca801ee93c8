package com.privoza.delta.configuration.repository.strings

import android.content.Context
import androidx.core.content.edit
import com.privoza.delta.common.source.CachedSource

/**
 * Keeps the last strings document downloaded, as text; the next start copies its changed values
 * into the external strings.
 */
class StringsCacheSource(context: Context) : CachedSource<String> {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The saved document, read at once (start-up reads it before any coroutine runs).
     */
    val data: String?
        get() = prefs.getString(KEY_STRINGS, null)

    override suspend fun getData(): String? = data

    override suspend fun saveData(data: String?, rawResponse: String?) {
        val strings = rawResponse ?: data ?: return
        prefs.edit { putString(KEY_STRINGS, strings) }
    }

    private companion object {
        const val PREFS_NAME = "dcgStringsCache"
        const val KEY_STRINGS = "strings"
    }
}
