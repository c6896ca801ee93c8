/*
 * Supplies the build flavour, a Gson and the feature flag SharedPreferences through static
 * provides methods.
 */
package com.privoza.delta.inject.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.privoza.delta.cms.R
import com.privoza.delta.flavor.BuildFlavor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

/**
 * What the feature flag graph needs from the platform.
 */
@Module
abstract class CmsModule {

    @Module
    companion object {
        /**
         * Name of the preferences file; changing it makes the flags read a different file that
         * starts out empty.
         */
        const val FEATURE_FLAG_PREFS = "feature_flags"

        /**
         * The flavour named by the build_flavor resource.
         */
        @JvmStatic
        @Provides
        fun provideBuildFlavor(context: Context): BuildFlavor =
            BuildFlavor.fromGradleName(context.getString(R.string.build_flavor))

        /**
         * Returns a new Gson on each call; DaggerCMSComponentImpl keeps one with SingleCheck.
         */
        @JvmStatic
        @Provides
        fun provideGson(): Gson = Gson()

        /**
         * MODE_PRIVATE limits the file to this app's user id.
         */
        @JvmStatic
        @Provides
        fun provideSharedPrefs(app: Application): SharedPreferences =
            app.getSharedPreferences(FEATURE_FLAG_PREFS, Context.MODE_PRIVATE)
    }
}
