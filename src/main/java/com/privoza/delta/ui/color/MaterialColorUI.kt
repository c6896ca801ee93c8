/*
 * Draws the current MaterialTheme's six named colours as a grid of labelled swatches, three to a
 * row, so the live palette can be compared at a glance; each label is black or white to stay
 * readable on its swatch.
 */
package com.privoza.delta.ui.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

/**
 * The theme's colours as the debug settings show them: one labelled swatch per colour, so a
 * developer can check the theme the screens are drawn with.
 */
@Composable
fun MaterialColorUI() {
    val colors = MaterialTheme.colors
    val swatches = listOf(
        "primary" to colors.primary,
        "primaryVariant" to colors.primaryVariant,
        "secondary" to colors.secondary,
        "background" to colors.background,
        "surface" to colors.surface,
        "error" to colors.error
    )
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        // chunked(3) turns the six pairs into two rows of three; a list whose length isn't a
        // multiple of three leaves a shorter last row.
        swatches.chunked(3).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                // Equal weights split each row's width evenly, so a shorter last row's swatches
                // widen to fill it.
                row.forEach { (name, color) -> Swatch(name, color, Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun Swatch(name: String, color: Color, modifier: Modifier) {
    // Padding comes before background, so the 2dp border stays unpainted and shows as a gap
    // between neighbouring swatches.
    Box(modifier.height(48.dp).padding(2.dp).background(color)) {
        // A swatch brighter than 0.5 gets black text, a darker one white: a white surface
        // (luminance 1.0) gets black text.
        Text(name, Modifier.padding(4.dp), color = if (color.luminance() > 0.5f) Color.Black else Color.White)
    }
}
