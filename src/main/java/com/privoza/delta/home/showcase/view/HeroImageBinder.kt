package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.Hero

/** Shows a showcase's hero image in its style (vignetted art or a burnt-in image). */
interface HeroImageBinder {
    fun bind(hero: Hero)
}
