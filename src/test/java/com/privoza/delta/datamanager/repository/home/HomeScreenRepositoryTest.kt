/*
 * Runs the network home screen repository with its config repository taken from D2cTestApp. Its
 * fakes are a data manager answering loadScreenPanelFromUrl from a map, a date provider returning
 * the mutable now, and a feature-flag reader that fails on any call. A panel with an empty refId
 * stands for a failed reload. The cache entry's validUntil then measures the backoff, which
 * doubles with each failure and starts over after a good reload.
 */
package com.privoza.delta.datamanager.repository.home

import com.privoza.delta.common.DateProvider
import com.privoza.delta.datamanager.D2cTestApp
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.fake
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.ScreenPanel
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home screen's panel refresh: a failed reload keeps the old panel for a delay that doubles, a good one replaces it in place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = D2cTestApp::class)
class HomeScreenRepositoryTest {
    /**
     * The current time in milliseconds. Every expected validUntil is this value plus the backoff
     * in force.
     */
    private var now = 1_000L
    private val answers = mutableMapOf<String, ScreenPanel>()
    /**
     * Any data-manager call other than loadScreenPanelFromUrl, and any key missing from answers,
     * throws, so unexpected requests fail the test.
     */
    private val repository = NetworkHomeScreenRepository(
        (RuntimeEnvironment.getApplication() as D2cTestApp).configComponent.dcgConfigRepository,
        fake<DataManager> { name, args ->
            if (name == "loadScreenPanelFromUrl") Single.just(answers.getValue(args[0] as String)) else error(name)
        },
        fake<DateProvider> { name, _ -> if (name == "getCurrentTimeMillis") now else error(name) },
        fake<FeatureFlagReader> { name, _ -> error(name) }
    )

    private fun panel(refId: String, title: String) = ScreenPanel().also { it.refId = refId; it.name = title }

    @Test
    fun aFailedReloadKeepsThePreviousPanelForADoublingDelayAndAGoodOneReplacesItInPlace() {
        val first = panel("u1", "old")
        val previous = listOf(first, panel("u2", "other"))

        // The empty refId marks this reload as failed.
        answers["u1"] = panel("", "failed")
        repository.loadScreenPanelFromUrl(listOf("u1"), previous).blockingGet()
        // After the first failure, validUntil is 1000 + 5000 = 6000, and the cache keeps the
        // previous panel instance itself.
        assertEquals(1_000L + 5_000L, repository.getCachedScreenPanel("u1")!!.validUntil)
        assertSame(first, repository.getCachedScreenPanel("u1")!!.panel)
        repository.loadScreenPanelFromUrl(listOf("u1"), previous).blockingGet()
        // A second failure in a row doubles the delay to 10000, giving 11000.
        assertEquals(1_000L + 10_000L, repository.getCachedScreenPanel("u1")!!.validUntil)

        val fresh = panel("u1", "new")
        answers["u1"] = fresh
        val refreshed = repository.loadScreenPanelFromUrl(listOf("u1"), previous).blockingGet()
        // The result keeps the input order and replaces only u1. u2 was never requested, so it
        // gets no cache entry.
        assertEquals(listOf("new", "other"), refreshed.map { it.name })
        assertSame(fresh, repository.getCachedScreenPanel("u1")!!.panel)
        assertNull(repository.getCachedScreenPanel("u2"))

        // After a good reload the next failure starts again at 5000 ms.
        answers["u1"] = panel("", "failed")
        // Moving the clock to 2000 and expecting 7000 shows both that the delay is measured from
        // the current time and that it restarted at 5000.
        now = 2_000L
        repository.loadScreenPanelFromUrl(listOf("u1"), refreshed).blockingGet()
        assertEquals(2_000L + 5_000L, repository.getCachedScreenPanel("u1")!!.validUntil)
    }
}
