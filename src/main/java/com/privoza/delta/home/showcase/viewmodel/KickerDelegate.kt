package com.privoza.delta.home.showcase.viewmodel

/**
 * The short label above a showcase's headline; null shows none.
 */
interface KickerDelegate {
    val kicker: String?

    companion object {
        val EMPTY: KickerDelegate = object : KickerDelegate {
            override val kicker: String? = null
        }
    }
}
