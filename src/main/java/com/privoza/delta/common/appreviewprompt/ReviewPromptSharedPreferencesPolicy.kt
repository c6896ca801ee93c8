/*
 * apply() subscribes to the interactor's progress and saves each new value under the key the
 * module reads at startup. Disposing the returned Disposable stops the saving.
 */
package com.privoza.delta.common.appreviewprompt

import com.privoza.delta.common.persistence.KeyValueCache
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * While applied, writes every change of the review prompt progress to the cache.
 */
class ReviewPromptSharedPreferencesPolicy @Inject constructor(
    private val reviewPromptInteractor: ReviewPromptInteractor,
    private val cache: KeyValueCache
) : Policy {

    override fun apply(): Disposable = reviewPromptInteractor.state
        .skip(1)
        .subscribe {
            // Stored as a decimal string, for example 120 as "120", which provideReviewPromptState
            // reads back with toIntOrNull.
            cache.saveStringValue(ReviewPromptModule.KEY_CONTENT_VIEWED_SECONDS, it.contentViewedSeconds.toString())
        }
}
