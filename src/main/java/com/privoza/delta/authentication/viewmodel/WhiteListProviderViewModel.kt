/*
 * The first read of providers starts a single load. It zips the first whitelist emission with the
 * config and picks the top providers with their logos, subscribed on io. It posts Loading, then
 * Success or Error, on the UI scheduler. providersStatus is the same LiveData but starts nothing,
 * so it stays empty until providers is read.
 */
package com.privoza.delta.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import retrofit2.HttpException

/**
 * Loads the TV providers the user may sign in with, and picks the config's top providers, in the
 * config's order, with the logo each tile shows.
 */
class WhiteListProviderViewModel(
    private val authManager: AuthManager,
    private val config: Single<DcgConfig>,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    sealed class ProviderCollectionStatus {
        object Loading : ProviderCollectionStatus()

        /**
         * Filled from topProvidersWithLogos, whose LinkedHashMap keeps the config's order under
         * this HashMap type.
         */
        data class Success(val topMvpdAndLogos: HashMap<Provider, String>) : ProviderCollectionStatus()

        /**
         * responseCode is the HTTP status of an HttpException, and 0 for any other failure.
         */
        data class Error(val throwable: Throwable, val responseCode: Int = 0) : ProviderCollectionStatus()
    }

    private val disposables = CompositeDisposable()
    private val mutableProvidersStatus = MutableLiveData<ProviderCollectionStatus>()

    val providersStatus: LiveData<ProviderCollectionStatus>
        get() = mutableProvidersStatus

    /** The provider list; the first read starts loading it. */
    val providers: LiveData<ProviderCollectionStatus> by lazy {
        // lazy runs this block once, so later reads share the same load.
        loadProviders()
        mutableProvidersStatus
    }

    private fun loadProviders() {
        // Set with setValue, so the first read of providers has to happen on the main thread.
        mutableProvidersStatus.value = ProviderCollectionStatus.Loading
        // firstOrError keeps only the first provider list. An empty stream fails, and the status
        // becomes Error with code 0.
        disposables.add(
            Singles.zip(authManager.fetchWhitelistProviders().firstOrError(), config)
                .map { (collection, dcgConfig) -> topProvidersWithLogos(collection, dcgConfig.auth?.topMvpds.orEmpty()) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { mutableProvidersStatus.value = ProviderCollectionStatus.Success(it) },
                    { mutableProvidersStatus.value = ProviderCollectionStatus.Error(it, (it as? HttpException)?.code() ?: 0) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory(
        private val authManager: AuthManager,
        private val config: Single<DcgConfig>,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WhiteListProviderViewModel(authManager, config, schedulerProvider) as T
    }

    companion object {
        private const val PRIMARY_LOGO = "primary"

        /**
         * The top providers that the list holds, in the order the config names them, each with
         * its primary logo (or its first logo when it has no primary one).
         */
        fun topProvidersWithLogos(collection: ProviderCollection, topMvpds: List<String>): LinkedHashMap<Provider, String> {
            val result = LinkedHashMap<Provider, String>()
            // Ids absent from the collection are skipped: top ids a, b, c with b missing give a
            // then c.
            topMvpds.forEach { mvpdId ->
                collection.getProvider(mvpdId)?.let { provider ->
                    val logos = provider.logos.orEmpty()
                    // The match ignores case. With no logos at all, logo is null.
                    val logo = logos.firstOrNull { it.logoType.equals(PRIMARY_LOGO, ignoreCase = true) } ?: logos.firstOrNull()
                    // A provider with no logo, or with a logo that has no URL, still gets an
                    // entry, with an empty URL.
                    result[provider] = logo?.url.orEmpty()
                }
            }
            return result
        }
    }
}
