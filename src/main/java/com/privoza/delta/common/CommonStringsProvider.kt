package com.privoza.delta.common

/**
 * The application's [StringProvider] for code that is not injected. It must not be used before
 * [StringProvider.setImpl] has run.
 */
object CommonStringsProvider : StringProvider {

    private val impl: StringProvider
        get() = checkNotNull(StringProvider.instance) { "StringProvider.setImpl has not been called" }

    override fun getString(resId: Int): String = impl.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any?): String = impl.getString(resId, *formatArgs)

    override fun getString(key: String): String = impl.getString(key)

    override fun getString(key: String, fallbackResId: Int): String = impl.getString(key, fallbackResId)

    override fun getString(key: String, fallback: String?): String = impl.getString(key, fallback)

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        impl.getQuantityString(resId, quantity, *formatArgs)
}
