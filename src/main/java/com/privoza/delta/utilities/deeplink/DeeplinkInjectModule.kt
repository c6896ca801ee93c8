package com.privoza.delta.utilities.deeplink

import dagger.Binds
import dagger.Module

/**
 * The deep link graph: the navigation provider that turns a link into a task of screens, the task
 * builder it asks for that task, and the client that follows a link's redirects.
 */
@Module
abstract class DeeplinkInjectModule {
    @Binds
    abstract fun bindDeepLinkNavigationProvider(provider: DeepLinkNavigationProviderImpl): DeepLinkNavigationProvider

    @Binds
    abstract fun bindDeepLinkTaskBuilderProvider(provider: DeepLinkTaskBuilderProviderImpl): DeepLinkTaskBuilderProvider

    @Binds
    abstract fun bindDeepLinkRedirectHandler(handler: DeepLinkRedirectRetrofitImpl): DeepLinkRedirectHandler
}
