package com.privoza.delta.inject

import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate
import dagger.Binds
import dagger.Module
import dagger.Reusable

/**
 * The home screen's data: one repository for the app (the categories cache shares it), and the
 * collector of what the user watches for the personalised collections.
 */
@Module
abstract class HomeModule {
    @Binds
    @ApplicationScope
    abstract fun bindHomeScreenRepository(repository: NetworkHomeScreenRepository): HomeScreenRepository

    @Binds
    @Reusable
    abstract fun bindsHomeScreenDataCollector(
        delegate: PersonalisedHomeScreenDataCollectorDelegate
    ): PersonalisedCollectionScreenDataCollector
}
