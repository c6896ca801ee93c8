/*
 * Binds a showcase's headline, text or logo, to its views.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.Headline

interface HeadlineBinder {
    fun bind(headline: Headline)
}
