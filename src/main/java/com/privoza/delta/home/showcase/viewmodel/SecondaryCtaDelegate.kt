/*
 * Supplies a showcase's second button, or null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface SecondaryCtaDelegate {
    val secondaryCta: ShowcaseCta?
}
