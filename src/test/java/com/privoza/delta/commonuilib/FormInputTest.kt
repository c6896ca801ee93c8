/*
 * Drives FormInputUtils' email and password observables against Robolectric views.
 * ImmediateSchedulersRule installs clock as the computation scheduler, so the debounce delay
 * passes only when the test advances clock, and io and main-thread work runs inline. The type()
 * helper sets the text and then advances the clock by 800 ms.
 */
package com.privoza.delta.commonuilib

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.commonuilib.view.ErrorEditText
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormInputTest {

    private val clock = TestScheduler()
    /**
     * TextInputLayout, built in the password test, needs a Material Components theme on its
     * context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents) }

    @get:Rule
    val schedulers = ImmediateSchedulersRule(clock)

    private fun EditText.type(text: String) {
        setText(text)
        clock.advanceTimeBy(800, TimeUnit.MILLISECONDS)
    }

    @Test
    fun anEmailIsCheckedOnceTypingPausesAndAnEmptyFieldShowsNoError() {
        // The errorForeground attribute gives the field a drawable to show while invalid, which
        // the foreground assertions below check.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.errorForeground, "@drawable/translucent_placeholder_black").build()
        val email = ErrorEditText(activity, attrs)
        val error = TextView(activity)
        val verdicts = mutableListOf<Boolean>()
        val subscription = FormInputUtils.obsFormEmail(error, email, "Enter a valid email", verdicts::add).subscribe()

        // After 799 ms no verdict exists yet. One more millisecond completes 800 ms, and the
        // invalid address yields false and shows the error.
        email.setText("someone@")
        clock.advanceTimeBy(799, TimeUnit.MILLISECONDS)
        assertTrue(verdicts.isEmpty())
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Enter a valid email", error.text.toString())
        assertNotNull(email.foreground)

        // A valid address hides the error and clears the foreground.
        email.type("someone@example.com")
        assertEquals(View.GONE, error.visibility)
        assertNull(email.foreground)

        // An empty field shows no error, yet it still records a false verdict, giving false, true,
        // false in all.
        email.type("")
        assertEquals(View.GONE, error.visibility)
        assertEquals(listOf(false, true, false), verdicts)
        subscription.dispose()
    }

    @Test
    fun aPasswordNeedsSixCharacters() {
        val password = EditText(activity)
        val layout = TextInputLayout(activity).apply { addView(password) }
        val subscription = FormInputUtils.obsFormPassword(layout, password, "Too short").subscribe()

        // Five characters leaves the error enabled; six passes.
        password.type("abcde")
        assertTrue(layout.isErrorEnabled)
        assertEquals("Too short", layout.error.toString())

        password.type("abcdef")
        assertFalse(layout.isErrorEnabled)
        subscription.dispose()
    }
}
