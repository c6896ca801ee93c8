/*
 * Tests that the legal disclaimer view model turns string keys into text with clickable phrases
 * linked to help URLs. The strings come from shared preferences seeded with the four phrases. The
 * URLs come either from a fixed Single or from a config repository that parses a help list from
 * JSON. Every scheduler is a trampoline, so getSpannableString has its value set by the time it
 * returns.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.widget.TextView
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.ImmediateSchedulersRule
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.configuration.models.DcgConfig
import com.google.gson.Gson
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel
import com.privoza.delta.commonuilib.helplinksclickablespan.HelpLinkClickableSpanData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegalDisclaimerLinksTest {

    /**
     * The string provider reads the preferences lambda, which seeds the four strings; commit
     * writes them synchronously before they are read.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = StringProviderImpl(context, {
        context.getSharedPreferences("strings", Context.MODE_PRIVATE).apply {
            edit().putString("signin_legal", "By signing in you accept the Terms of Use and Privacy Policy.")
                .putString("signin_terms", "Terms of Use")
                .putString("signin_privacy", "Privacy Policy")
                .putString("signin_help", "Help")
                .commit()
        }
    }, context.resources)

    /**
     * All three schedulers run work on the calling thread, so no test waits on another thread.
     */
    private val schedulers = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /**
     * The view model is always built through its Factory, as a screen would build it.
     */
    private fun viewModel(repository: LegalDisclaimerRepository): LegalDisclaimerLinkClickableSpanViewModel =
        LegalDisclaimerLinkClickableSpanViewModel.Factory(schedulers, repository, strings)
            .create(LegalDisclaimerLinkClickableSpanViewModel::class.java)

    /**
     * Wraps a fixed Single of URLs as the repository.
     */
    private fun viewModel(links: Single<List<String>>) = viewModel(object : LegalDisclaimerRepository {
        override fun getHelpLinks() = links
    })

    /** The help links as the config document lists them. */
    private fun config(helpJson: String) =
        ConfigLegalDisclaimerRepository(Single.just(Gson().fromJson("{\"help\": $helpJson}", DcgConfig::class.java)))

    /**
     * Replaces the io and main-thread Rx schedulers with trampolines for each test.
     */
    @get:Rule
    val immediate = ImmediateSchedulersRule()

    /**
     * Pairs the text each ClickableSpan covers with the span itself, in the order getSpans returns
     * them.
     */
    private fun SpannableString.links() = getSpans(0, length, ClickableSpan::class.java)
        .map { substring(getSpanStart(it), getSpanEnd(it)) to it }

    @Test
    fun eachNamedPhraseLinksToTheUrlAtTheSameIndexAndATapReportsIt() {
        val viewModel = viewModel(config("""[{"id": "privacypolicy", "url": "https://privacy"}, {"id": "faq"},
            {"id": "terms", "url": "https://terms"}]"""))
        val text = viewModel.getSpannableString(HelpLinkClickableSpanData("signin_legal", listOf("signin_terms", "signin_privacy"))).value!!
        val clicked = mutableListOf<String>()
        viewModel.spannableStringClickEventLiveData.observeForever { clicked += it }

        val links = text.links()
        assertEquals(listOf("Terms of Use", "Privacy Policy"), links.map { it.first })
        links[1].second.onClick(TextView(context))
        assertEquals(listOf("https://privacy"), clicked)
    }

    @Test
    fun theTextStaysPlainWhenTheLinksCannotBeHadOrDoNotMatch() {
        // A failed fetch leaves the text whole and unlinked.
        val failed = viewModel(Single.error(IOException("offline")))
            .getSpannableString(HelpLinkClickableSpanData("signin_legal", listOf("signin_terms", "signin_privacy"))).value!!
        // With only a terms entry, only Terms of Use is linked.
        val noPrivacyLink = viewModel(config("""[{"id": "terms", "url": "https://terms"}]"""))
            .getSpannableString(HelpLinkClickableSpanData("signin_legal", listOf("signin_terms", "signin_privacy"))).value!!
        // A single URL for two phrases leaves both phrases unlinked.
        val tooFew = viewModel(Single.just(listOf("https://terms")))
            .getSpannableString(HelpLinkClickableSpanData("signin_legal", listOf("signin_terms", "signin_privacy"))).value!!
        var fetched = false
        // fromCallable runs only when subscribed, so fetched staying false shows that no fetch is
        // made when the phrase is missing from the text.
        val absentPhrase = viewModel(Single.fromCallable { fetched = true; listOf("https://help") })
            .getSpannableString(HelpLinkClickableSpanData("signin_legal", listOf("signin_help"))).value!!

        assertEquals("By signing in you accept the Terms of Use and Privacy Policy.", failed.toString())
        assertTrue(failed.links().isEmpty())
        assertTrue(tooFew.links().isEmpty())
        assertEquals(listOf("Terms of Use"), noPrivacyLink.links().map { it.first })
        assertTrue(absentPhrase.links().isEmpty())
        assertTrue("no fetch for a phrase the text lacks", !fetched)
    }
}
