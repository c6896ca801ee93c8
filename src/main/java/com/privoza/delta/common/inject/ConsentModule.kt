/*
 * Ties consent storage into the graph and provides the consent state a store starts from. The
 * delegate is bound as ConsentPersistence, and the companion provider then reads the saved state
 * through that binding.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.common.consent.ConsentPersistence
import com.privoza.delta.common.consent.ConsentPersistenceDelegate
import com.privoza.delta.common.consent.ConsentState
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ConsentModule {

    @Binds
    abstract fun bindConsentPersistence(delegate: ConsentPersistenceDelegate): ConsentPersistence

    @Module
    companion object {
        /** The answer saved by an earlier launch, or no consent yet. */
        @JvmStatic
        @Provides
        fun provideInitialState(persistence: ConsentPersistence): ConsentState = persistence.loadConsentState()
    }
}
