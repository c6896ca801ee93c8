/*
 * Checks that setting shaderFactory on a ShaderView that has already been laid out and drawn marks
 * the view dirty. Drawing it first means the view starts without a pending redraw, so the
 * assertion can only pass through the setter.
 */
package com.privoza.delta.commonuilib.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShaderViewTest {

    @Test
    fun aNewShaderOnADrawnViewAsksForARedraw() {
        val view = ShaderView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 100, 50)
        view.draw(Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)))

        // The factory receives the view's size and returns a gradient running down the full
        // height.
        view.shaderFactory = { _, height -> LinearGradient(0f, 0f, 0f, height.toFloat(), 0, -1, Shader.TileMode.CLAMP) }

        assertTrue(view.isDirty)
    }
}
