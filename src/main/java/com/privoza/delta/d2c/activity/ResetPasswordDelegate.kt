package com.privoza.delta.d2c.activity

import androidx.appcompat.app.AlertDialog
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import javax.inject.Inject

/**
 * How the forgot-password screen answers a reset request: once the link is sent it says where and
 * closes the screen; a failure is shown and the screen stays, so the user can try again.
 */
@ActivityScope
class ResetPasswordDelegate @Inject constructor(private val activityNode: ActivityNode) : ResetPasswordListener {

    override fun onPasswordReset(email: String) {
        val activity = activityNode.activity
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.iap_resetPasswordSent, email))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { activity.finish() }
            .show()
    }

    override fun onPasswordResetError(errorMessage: String) {
        AlertDialog.Builder(activityNode.activity)
            .setMessage(errorMessage)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
