package com.privoza.delta.common.appreviewprompt

import com.privoza.delta.common.persistence.KeyValueCache
import dagger.Module
import dagger.Provides

@Module
abstract class ReviewPromptModule {

    @Module
    companion object {
        const val KEY_CONTENT_VIEWED_SECONDS = "review_prompt_content_viewed_seconds"

        /** The progress saved by an earlier launch; a missing or unreadable value starts at 0. */
        @JvmStatic
        @Provides
        fun provideReviewPromptState(cache: KeyValueCache): ReviewPromptState =
            ReviewPromptState(cache.getStringValue(KEY_CONTENT_VIEWED_SECONDS).toIntOrNull() ?: 0)
    }
}
