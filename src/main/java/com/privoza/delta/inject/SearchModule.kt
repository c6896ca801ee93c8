/*
 * Lets the graph inject SearchScreenEventHandlerImpl wherever a SearchScreenEventHandler is asked
 * for.
 */
package com.privoza.delta.inject

import com.privoza.delta.eventhandler.SearchScreenEventHandler
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl
import dagger.Binds
import dagger.Module
import dagger.Reusable

/** The search screen's reporting. */
@Module
abstract class SearchModule {
    @Binds
    @Reusable
    abstract fun bindSearchScreenEventHandler(handler: SearchScreenEventHandlerImpl): SearchScreenEventHandler
}
