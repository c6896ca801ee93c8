/*
 * Builds the cast view model scoped to the activity. The factory runs only when the activity has
 * none yet, so fragments passing the same activity share one instance and one gateway
 * subscription.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel.delegate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

/**
 * The activity's cast view model, shared by the activity and its fragments.
 */
fun createCastViewModel(activity: FragmentActivity): CastViewModel =
    ViewModelProvider(activity, object : ViewModelProvider.Factory {
        // The cast holds because this factory is only asked for CastViewModel here.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CastViewModel(
                CastGateway.getInstance(activity),
                activity.applicationContext.getSharedPreferences(CastViewModel.PREFERENCES_NAME, Context.MODE_PRIVATE)
            ) as T
    }).get(CastViewModel::class.java)
