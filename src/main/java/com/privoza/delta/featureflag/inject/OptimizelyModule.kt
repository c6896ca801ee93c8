package com.privoza.delta.featureflag.inject

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.inject.SegmentModule
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.KeyRing
import com.privoza.delta.inject.ApplicationContext
import dagger.Module
import dagger.Provides

/**
 * What Optimizely's experiments need of analytics: the shared analytics data for their
 * attributes, and the user they bucket, who is Segment's anonymous user.
 */
@Module
abstract class OptimizelyModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideAnalyticsDataProvider(): AnalyticsDataProvider = SharedAnalyticsData

        @JvmStatic
        @Provides
        @SegmentUserId
        fun provideSegmentUserId(
            @ApplicationContext appContext: Context,
            key: KeyRing,
            buildConfigProvider: BuildConfigProvider
        ): String = SegmentModule.providesSegmentAnalytics(appContext, key.getSegmentWriteKey(), buildConfigProvider)
            .analyticsContext.traits().anonymousId()
    }
}
