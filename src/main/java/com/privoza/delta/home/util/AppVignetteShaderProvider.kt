package com.privoza.delta.home.util

import android.content.res.Resources
import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.Shader
import com.privoza.delta.commonuilib.imageutil.GridItemVignetteShaderProvider

/**
 * The vignettes a showcase draws over its hero image: a fade from the bottom, and for tablets in
 * landscape, where the text sits at the left, a fade from the left as well.
 */
class AppVignetteShaderProvider(resources: Resources) {

    private val gradients = GridItemVignetteShaderProvider(resources)

    val showcaseDefaultVignette: (width: Int, height: Int) -> Shader? = { _, height ->
        gradients.getLinearGradientY(height)
    }

    val leftPoleShader: (width: Int, height: Int) -> Shader? = { width, height ->
        ComposeShader(gradients.getLinearGradientY(height), gradients.getLinearGradientX(width), PorterDuff.Mode.SCREEN)
    }
}
