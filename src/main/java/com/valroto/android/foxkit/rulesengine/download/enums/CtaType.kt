/*
 * Maps integer codes to call-to-action kinds; the companion fills a code-to-entry table once, so
 * callers look an entry up with CtaType[code].
 */
package com.valroto.android.foxkit.rulesengine.download.enums

enum class CtaType(private val code: Int? = 0) {
    NONE(0),
    WATCH_LIVE(1),
    WATCH(2),
    RESTART(3),
    WATCHLIST(4),
    MORE_EPISODES(5),
    MORE_INFO(6);

    companion object {
        private val lookup: MutableMap<Int?, CtaType> = HashMap()

        init {
            for (entry in CtaType.values()) lookup[entry.code] = entry
        }

        /**
         * A code with no entry, including null, returns null rather than NONE.
         */
        operator fun get(code: Int? = 0): CtaType? {
            return try {
                lookup[code]
            } catch (e: Exception) {
                e.printStackTrace()
                return NONE
            }
        }
    }
}
