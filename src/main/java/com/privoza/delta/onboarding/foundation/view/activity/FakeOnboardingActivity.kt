/*
 * Hosts only the profile onboarding step in a standalone activity with the step indicator hidden,
 * and finishes itself when the fragment reports completion. The favorites accessors hold nothing:
 * getters return fresh empty sets or null, and setters discard their input, so no selection
 * survives between calls.
 */
package com.privoza.delta.onboarding.foundation.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment
import com.privoza.delta.onboarding.profile.OnboardProfileFragment
import java.util.LinkedHashSet

@StabilityInferred(parameters = 0)
class FakeOnboardingActivity : AppCompatActivity(), OnboardingFragmentListener, OnboardFavsFragment.IOnboardingFavorites {
    /**
     * Each call builds a new empty set, so nothing added by a caller is seen by the next call.
     */
    override fun getFavorited(): Set<FavoriteItem> = LinkedHashSet()

    override fun setFavorited(favorited: Set<FavoriteItem?>?) {}

    override fun getUnfavorited(): Set<FavoriteItem> = LinkedHashSet()

    override fun setUnfavorited(unfavorited: Set<FavoriteItem?>?) {}

    /**
     * Returns null rather than an empty map, so callers must handle null.
     */
    override fun getFavoriteAnalyticEvents(): Map<String, FavoriteEvent>? = null

    override fun setFavoriteAnalyticEvents(changes: Map<String?, FavoriteEvent?>?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Only one step is shown here, so the step indicator is hidden.
        findViewById<View>(R.id.onboarding_step_indicator_layout).visibility = View.GONE
        // The fragment is added only when none is in the container, so after recreation the
        // restored fragment is kept rather than replaced by a fresh one.
        if(supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, OnboardProfileFragment.getInstance(true))
                    .commit()
        }
    }

    /**
     * Reached through OnboardingFragmentListener; finishing the activity ends this flow with no
     * further step.
     */
    override fun onOnboardCompletion() {
        finish()
    }
}
