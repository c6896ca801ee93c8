/*
 * Hosts the forgot-password screen. onCreate builds a Dagger component from this activity and the
 * d2c and common components. It exposes that component's ResetPasswordListener and places the
 * forgot-password fragment in the container with fade animations. The action bar's home button
 * closes the activity.
 */
package com.privoza.delta.d2c.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.ResetPasswordListener

class ForgotPasswordActivity : AppCompatActivity(R.layout.activity_forgot_password) {

    companion object {

        /**
         * Get start intent for ForgotPasswordActivity
         *
         * @param activity
         *
         * @return [Intent]
         */
        @JvmStatic
        fun getStartIntent(activity: Activity): Intent {
            val intent = Intent(activity, ForgotPasswordActivity::class.java)
            // If this activity is already on top of the task, it is reused instead of being
            // stacked again.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    /**
     * Assigned once in onCreate and read-only from outside. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resetPasswordListener: ResetPasswordListener
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityComponent = DaggerForgotPasswordActivityComponent
            .builder().activity(this)
            .d2cComponent(getD2cComponent(this))
            .commonComponent(getCommonComponent(this))
            .build()

        resetPasswordListener = activityComponent.resetPasswordListener

        // On recreation the fragment manager restores the existing fragment. Replacing it again
        // would throw away that restored state.
        if (savedInstanceState == null) {
            // The four animations are, in order, enter, exit, pop-enter and pop-exit.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fast_fade_in,
                R.anim.fast_fade_out,
                R.anim.fast_fade_in,
                R.anim.fast_fade_out
            ).replace(
                R.id.fragment_container,
                activityComponent.forgotPasswordFragmentComponentBuilder.build().fragment,
                "ForgotPasswordFragment"
            ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's up button. Here it simply finishes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
