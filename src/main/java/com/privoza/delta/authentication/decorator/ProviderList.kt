/*
 * Supplies the provider list as an Observable by fetching whitelist providers from authManager on
 * the io scheduler.
 */
package com.privoza.delta.authentication.decorator

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable

class ProviderList(val authManager: AuthManager,
                   val schedulerProvider: SchedulerProvider) : ProviderListDecorator {

    /**
     * Null entries are dropped, and a null providers list becomes an empty list.
     */
    override fun getProviderList(): Observable<List<MvpdProvider>> = authManager.fetchWhitelistProviders()
            .subscribeOn(schedulerProvider.io())
            .map { it.providers?.filterNotNull()?.map { provider -> MvpdProvider(provider) } ?: emptyList() }
}
