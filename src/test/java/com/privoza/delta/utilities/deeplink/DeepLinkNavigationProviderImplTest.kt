package com.privoza.delta.utilities.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkNavigationProviderImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Links passed to setDeepLinkUri, in call order.
     */
    private val linksToAnalytics = mutableListOf<Uri>()
    /**
     * Status for each detail URL; any URL missing from the map pings as 404.
     */
    private val detailStatus = mutableMapOf<String, Int>()

    /** The main screen task as an intent: its panel and the link's arguments as extras. */
    private val tasks = object : DeepLinkTaskBuilderProvider {
        override fun getMainScreenTask(panel: String?, arguments: Bundle) = DeepLinkTaskBuilderWrapperImpl(context).apply {
            taskBuilder.addNextIntent(Intent().putExtra(PANEL, panel).putExtras(arguments))
        }
    }

    private val navigation = DeepLinkNavigationProviderImpl(
        tasks,
        object : DeepLinkRedirectHandler {
            override fun getDeepLinkFromRedirect(uri: Uri) = Single.just("app://live/" + uri.lastPathSegment)
        },
        fake<AnalyticsDataProvider>("setDeepLinkUri" to { args -> linksToAnalytics.add(args[0] as Uri) }),
        DetailAuthorityUriAdapter(),
        fake<StringProvider>("getString" to { args -> context.getString(args[0] as Int) }),
        fake<DataManager>("pingScreenUrl" to { args -> Single.just(detailStatus[args[0]] ?: 404) }),
        fake<VideoSessionInteractor>()
    )

    private fun follow(link: String): Intent =
        navigation.parseDeepLink(Uri.parse(link), null).blockingGet().taskBuilder.editIntentAt(0)!!

    @Test
    fun aLiveLinkOpensTheLiveGuideOnItsChannelAndGoesToAnalytics() {
        val intent = follow("app://live/WXYZ")

        assertEquals("live", intent.getStringExtra(PANEL))
        @Suppress("DEPRECATION")
        assertEquals(LiveDeepLink("WXYZ"), intent.getParcelableExtra<LiveDeepLink>(DeepLinkNavigationProviderImpl.EXTRA_LIVE_DEEP_LINK))
        assertEquals(listOf(Uri.parse("app://live/WXYZ")), linksToAnalytics)
    }

    @Test
    fun aWebLinkIsFollowedToTheAppLinkItRedirectsTo() {
        assertEquals("live", follow("https://short.example/ABCD").getStringExtra(PANEL))
        assertEquals(listOf(Uri.parse("app://live/ABCD")), linksToAnalytics)
    }

    @Test
    fun aDetailLinkOpensItsScreenOnlyWhenTheScreenAnswers() {
        val url = "http://127.0.0.1/details/show/1"
        detailStatus[url] = 200
        // The detail URL travels percent-encoded in the url parameter and comes back decoded under
        // ARG_DATA.
        val intent = follow("app://detail?url=" + Uri.encode(url))
        assertEquals("detail", intent.getStringExtra(PANEL))
        assertEquals(url, intent.getStringExtra(context.getString(R.string.ARG_DATA)))

        // The gone URL has no status in the map, so it pings 404 and the Single fails with
        // IllegalStateException. An unknown authority fails with IllegalArgumentException instead.
        val missing = navigation.parseDeepLink(Uri.parse("app://detail?url=" + Uri.encode("http://127.0.0.1/gone")), null).test()
        missing.assertError(IllegalStateException::class.java)
        val nowhere = navigation.parseDeepLink(Uri.parse("app://nowhere/1"), null).test()
        assertTrue(nowhere.errors().single() is IllegalArgumentException)
    }

    private companion object {
        const val PANEL = "panel"
    }
}
