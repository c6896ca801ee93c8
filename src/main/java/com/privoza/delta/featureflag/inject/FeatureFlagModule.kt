/*
 * Supplies DefaultFlags built from DefaultFeatureFlags.all. The provider sits in a companion
 * object marked @JvmStatic so Dagger can call it statically.
 */
package com.privoza.delta.featureflag.inject

import com.privoza.delta.featureflag.DefaultFeatureFlags
import com.privoza.delta.featureflag.githubConfig.DefaultFlags
import dagger.Module
import dagger.Provides

@Module
abstract class FeatureFlagModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideDefaultFlags(): DefaultFlags = DefaultFlags(DefaultFeatureFlags.all)
    }
}
