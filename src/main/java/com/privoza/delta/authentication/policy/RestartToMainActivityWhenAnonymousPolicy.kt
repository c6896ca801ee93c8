package com.privoza.delta.authentication.policy

import android.content.Intent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * When the user's account turns anonymous while the main screen shows (signed out, here or
 * elsewhere), signs out of the TV provider too and starts the main screen afresh.
 */
class RestartToMainActivityWhenAnonymousPolicy(
    private val activityNode: ActivityNode,
    private val authManager: AuthManager,
    private val profileAccountInteractor: ProfileAccountInteractor
) : Policy {

    override fun apply(): Disposable =
        profileAccountInteractor.accountState
            .map { it.isRegistered }
            .distinctUntilChanged()
            .skip(1)
            .filter { isRegistered -> !isRegistered }
            .subscribe(
                {
                    if (authManager.isUserAuthenticated) {
                        authManager.logoutOfCurrentProvider()
                    }
                    val activity = activityNode.activity
                    activity.startActivity(
                        Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    activity.finish()
                },
                { Timber.e(it, "account state failed") }
            )
}
