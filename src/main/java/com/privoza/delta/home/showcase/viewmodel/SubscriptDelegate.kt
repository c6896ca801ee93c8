/*
 * Gives the line below a showcase's headline, per device size.
 */
package com.privoza.delta.home.showcase.viewmodel

interface SubscriptDelegate {
    fun getSubscript(isTablet: Boolean): String?

    companion object {
        // For showcases without a subscript on any device.
        val EMPTY: SubscriptDelegate = object : SubscriptDelegate {
            override fun getSubscript(isTablet: Boolean): String? = null
        }
    }
}
