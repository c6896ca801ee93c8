package com.privoza.delta.home.showcase.viewmodel

/**
 * The hero image a showcase shows, and how it is drawn.
 */
interface HeroDelegate {
    val hero: Hero
}
