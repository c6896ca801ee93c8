/*
 * Starts a bookmark fetch when the policy is applied. The result is ignored, and only failures are
 * acted on.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.FoxKitBookmarkManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class FetchBookmarksPolicy @Inject constructor(
    private val foxKitBookmarkManager: FoxKitBookmarkManager
) : Policy {

    override fun apply(): Disposable {
        return foxKitBookmarkManager.fetchBookmarks().subscribe({
            // No-op
        }, {
            // Because an error consumer is supplied, a failed fetch is logged here instead of
            // going to RxJava's global error handler.
            Timber.e(it)
        })
    }
}
