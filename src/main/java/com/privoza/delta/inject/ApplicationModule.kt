package com.privoza.delta.inject

import android.content.Context
import androidx.work.ListenableWorker
import com.google.android.mediahome.video.PreviewChannelHelper
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.googlechannel.GoogleChannelCreator
import com.privoza.delta.googlechannel.GoogleChannelUtilities
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Provider

/**
 * The application graph's own providers: the TV home-screen channel writers and the creators of
 * the app's background workers.
 */
@Module
object ApplicationModule {

    @JvmStatic
    @Provides
    fun providesPreviewChannelHelper(context: Context): PreviewChannelHelper = PreviewChannelHelper(context)

    @JvmStatic
    @Provides
    fun providesGoogleChannelUtilities(): GoogleChannelUtilities = GoogleChannelUtilities()

    @JvmStatic
    @Provides
    fun providesGoogleChannelCreator(
        context: Context,
        previewChannelHelper: PreviewChannelHelper,
        googleChannelUtilities: GoogleChannelUtilities
    ): GoogleChannelCreator = GoogleChannelCreator(context, previewChannelHelper, googleChannelUtilities)

    /** The worker creators keyed by worker class, handed to the work manager's factory. */
    @JvmStatic
    @Provides
    @Reusable
    fun provideWorkerCreators(
        workerCreators: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<JobWorkerCreator>>
    ): LazyWorkManagerFactoryProvider = LazyWorkManagerFactoryProvider(workerCreators)
}
