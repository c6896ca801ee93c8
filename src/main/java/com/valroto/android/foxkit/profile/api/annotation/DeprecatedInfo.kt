package com.valroto.android.foxkit.profile.api.annotation

/**
 * Marks an API that is on its way out: the release that deprecated it, and whether it is to be
 * removed. It sits beside Kotlin's [Deprecated], which carries the message and replacement.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DeprecatedInfo(
    val since: String,
    val forRemoval: Boolean
)
