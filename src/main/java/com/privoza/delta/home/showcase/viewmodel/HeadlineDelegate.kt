/*
 * Gives a showcase's headline, which may differ between phone and tablet.
 */
package com.privoza.delta.home.showcase.viewmodel

interface HeadlineDelegate {
    fun getHeadline(isTablet: Boolean): Headline
}
