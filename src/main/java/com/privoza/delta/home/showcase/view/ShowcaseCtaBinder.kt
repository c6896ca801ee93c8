/*
 * Binds one showcase button, given as a nullable ShowcaseCta, to its views.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

interface ShowcaseCtaBinder {
    fun bind(cta: ShowcaseCta?)
}
