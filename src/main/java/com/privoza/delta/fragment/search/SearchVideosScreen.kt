/*
 * Binds a search-videos fragment to its view model by collecting two flows on the view's lifecycle
 * scope once the view exists. Each successful search factory is stored in the inherited
 * searchFactory field and then triggers view setup, while search results and failures go to the
 * superclass's update methods. Factory updates keep applying down to the CREATED state, but
 * results are handled only while the screen is resumed.
 */
package com.privoza.delta.fragment.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.collectionscreen.SearchVideosViewModel
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.fragment.SearchVideosFragment
import kotlinx.coroutines.launch

class SearchVideosScreen : SearchVideosFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated because both collectors rely on viewLifecycleOwner,
        // which is only available once the view exists.
        observeViewModel()
    }

    private fun observeViewModel() {
        searchVideosViewModel.let { viewModel ->
            observeSearchFactory(viewModel)
            observeSearchResults(viewModel)
        }
    }

    /**
     * Runs on every successful factory emission, so the message text is shown and setup repeats
     * each time.
     */
    internal fun initViews() {
        mMessageText.visibility = View.VISIBLE
        initializeSearchFactoryAndSetUpViews()
    }

    private fun observeSearchFactory(viewModel: SearchVideosViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the fragment's view is at least CREATED, so factory updates still apply when
            // it is stopped. Non-success states are ignored.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.searchFactoryFlow.collect { uiState ->
                    when (uiState) {
                        is UIState.Success -> {
                            // Assigned before initViews so the setup call sees the factory just
                            // received.
                            searchFactory = uiState.data
                            initViews()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeSearchResults(viewModel: SearchVideosViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarted on return,
            // so results apply only in the foreground.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.searchResults.collect { uiState ->
                    when (uiState) {
                        is UIState.Success -> {
                            uiState.data.run {
                                updateBasedOnSearchResults(query, searchCategoriesModel)
                            }
                        }
                        is UIState.Failure -> {
                            updateBasedOnSearchResultsFailure(uiState.throwable)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
