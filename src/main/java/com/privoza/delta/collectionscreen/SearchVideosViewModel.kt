/*
 * At creation the config is read once to build the categories factory. Each query pushed by
 * updateSearchQueryChanges goes through switchMapSingle, so only the newest query's answer reaches
 * searchResults. Answers are built with the factory; one arriving before the factory has loaded
 * becomes a Failure. requestSearch only feeds the query-event LiveData the screen observes. A
 * query sets loading to true. Only clearResults, onError or updateLoadingState clear it, never an
 * arriving answer.
 */
package com.privoza.delta.collectionscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.collectionscreen.entity.UISearchResults
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory
import com.privoza.delta.network.NetworkManager
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The search screen's state, shared by the activity's search screens: the categories factory built
 * from the config's search model, and the results of the latest query (a newer query drops the
 * answer of an older one).
 */
@Suppress("UNUSED_PARAMETER")
class SearchVideosViewModel(
    abHelper: ABHelper,
    private val networkManager: Single<NetworkManager>,
    dcgConfigRepository: DcgConfigRepository,
    stringProvider: StringProvider,
    gson: Gson,
    featureFlagReader: FeatureFlagReader
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A relay never terminates, and each inner failure is turned into a value, so the pipeline
     * survives failed queries.
     */
    private val queries = PublishRelay.create<String>()
    private val searchQueryEvent = MutableLiveData<SearchQueryEvent>()
    private val loading = MutableStateFlow(false)
    private val _searchFactoryFlow = MutableStateFlow<UIState<SearchCategoriesModelFactory>>(UIState.Loading)
    /**
     * Reads Loading until the first answer or clearResults.
     */
    private val _searchResults = MutableStateFlow<UIState<UISearchResults>>(UIState.Loading)

    val searchFactoryFlow: StateFlow<UIState<SearchCategoriesModelFactory>> = _searchFactoryFlow
    val searchResults: StateFlow<UIState<UISearchResults>> = _searchResults
    val isLoading: StateFlow<Boolean> = loading

    /**
     * Built once, so every caller shares one LiveData over the StateFlow.
     */
    private val searchResultsLiveData = searchResults.asLiveData()

    init {
        // A config with no search model fails requireNotNull, and the factory stays in Failure.
        disposables.add(dcgConfigRepository.getConfig()
            .map { SearchCategoriesModelFactory(requireNotNull(it.searchModel) { "The config has no search model" }, stringProvider, gson) }
            .subscribe({ _searchFactoryFlow.value = UIState.Success(it) }, { _searchFactoryFlow.value = UIState.Failure(it) }))
        disposables.add(queries
            .switchMapSingle { query ->
                if (query == CLEARED) return@switchMapSingle Single.never<UIState<UISearchResults>>()
                // Each query resubscribes to networkManager. subscribeOn moves the request to io,
                // and the result is written from there.
                networkManager.flatMap { it.getSearchContentByQuery(query) }
                    .map<UIState<UISearchResults>> { UIState.Success(UISearchResults(query, requireFactory().produceSearchCategoriesModel(it))) }
                    .onErrorReturn { UIState.Failure(it) }
                    .subscribeOn(Schedulers.io())
            }
            .subscribe { _searchResults.value = it })
    }

    fun getSearchQueryEvent(): LiveData<SearchQueryEvent> = searchQueryEvent

    fun getSearchResultsAsLiveData(): LiveData<UIState<UISearchResults>> = searchResultsLiveData

    /** The search text changed ([isForced]: the user submitted it); blank text clears the search. */
    fun requestSearch(searchText: String, isForced: Boolean) {
        searchQueryEvent.value = if (searchText.isBlank()) SearchQueryEvent.EMPTY else SearchQueryEvent(searchText, isForced)
    }

    fun updateSearchQueryChanges(query: String) {
        loading.value = true
        queries.accept(query)
    }

    /** Drops the answer still awaited and shows every category empty. */
    fun clearResults() {
        // Pushed first, so an answer still in flight cannot overwrite the cleared results.
        queries.accept(CLEARED)
        (_searchFactoryFlow.value as? UIState.Success)?.let {
            // This happens only once the factory has loaded; before that, searchResults keeps its
            // previous value.
            _searchResults.value = UIState.Success(UISearchResults("", it.data.produceInitialCategoriesModel()))
        }
        loading.value = false
    }

    /** The screen showed the failure: the query is over. */
    fun onError(throwable: Throwable) {
        loading.value = false
    }

    fun updateLoadingState(isLoading: Boolean) {
        loading.value = isLoading
    }

    private fun requireFactory(): SearchCategoriesModelFactory =
        when (val state = _searchFactoryFlow.value) {
            is UIState.Success -> state.data
            is UIState.Failure -> throw state.throwable
            // Thrown when an answer arrives before the config, and turned into a Failure result by
            // onErrorReturn.
            UIState.Loading -> throw IllegalStateException("The search model is not loaded")
        }

    override fun onCleared() {
        // Ends both the config read and the query pipeline.
        disposables.dispose()
    }

    private companion object {
        const val CLEARED = ""
    }

    class Factory(
        private val abHelper: ABHelper,
        private val networkManager: Single<NetworkManager>,
        private val dcgConfigRepository: DcgConfigRepository,
        private val stringProvider: StringProvider,
        private val gson: Gson,
        private val featureFlagReader: FeatureFlagReader
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchVideosViewModel(abHelper, networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader) as T
    }
}
