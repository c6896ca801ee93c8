/*
 * Supplies a showcase's main button, or null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface PrimaryCtaDelegate {
    val primaryCta: ShowcaseCta?
}
