/*
 * Supplies the FacebookManager for the email sign-in graph. The two listeners are the instances
 * bound on EmailSignInComponent's builder, so the manager reports to that screen. They go,
 * together with the Graph request client and the JSON parser, to FacebookManager.getInstance.
 */
package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.common.JsonParser
import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManager
import com.privoza.delta.facebook.FacebookManagerListener
import dagger.Module
import dagger.Provides

/**
 * The email sign-in screen's Facebook manager, reporting to the screen's own listeners.
 */
@Module
abstract class EmailSignInModule {

    @Module
    companion object {
        /**
         * JvmStatic makes this a static Java method, so Dagger needs no module instance; with no
         * scope, each request calls getInstance again.
         */
        @JvmStatic
        @Provides
        fun provideFacebookManager(
            facebookManagerListener: FacebookManagerListener,
            facebookLoginApiErrorListener: FacebookLoginApiErrorListener,
            graphRequestClient: GraphRequestClient,
            jsonParser: JsonParser
        ): FacebookManager =
            FacebookManager.getInstance(facebookManagerListener, facebookLoginApiErrorListener, graphRequestClient, jsonParser)
    }
}
