/*
 * Dagger module that binds TimeFormatter to the TimeFormatter object itself, so no new instance is
 * created.
 */
package com.privoza.delta.commonuilib.inject

import com.privoza.delta.commonuilib.formatter.TimeFormatter

import dagger.Module
import dagger.Provides

@Module
abstract class CommonUiModule {

    companion object {

        @Provides
        fun provideTimeFormatter(): TimeFormatter {
            return TimeFormatter
        }

    }
}
