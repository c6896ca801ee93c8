/*
 * Turns a localized help message into text whose given phrases open URLs fetched from a
 * repository, and exposes it as LiveData. getSpannableString resolves the keys, then
 * createSpannableString checks the phrases, fetches URLs on the io scheduler, adds one clickable
 * span per phrase and posts the result on the ui scheduler. Tapped URLs reach observers through a
 * single-shot event, and any pending fetch is disposed when the model is cleared.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.commonuilib.helplinksclickablespan.HelpLinkClickableSpanData
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * View Model set up to handle Legal Disclaimer data and logic to be presented to the UI.
 */
class LegalDisclaimerLinkClickableSpanViewModel internal constructor(private val scheduler: SchedulerProvider,
                                                                     private val legalDisclaimerRepository: LegalDisclaimerRepository,
                                                                     private val stringProvider: StringProvider,
                                                                     private val linkTextStyle: LinkTextStyle? = null): ViewModel(),
        LegalDisclaimerLinkClickCallbacks {

    /**
     * Holds the URL fetch subscriptions so onCleared can drop any still running.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Carries each tapped URL from a span's onClick to observers of
     * spannableStringClickEventLiveData.
     */
    private val spannableStringClickEvent = SingleLiveEvent<String>()
    private lateinit var spannableStringLiveData: MutableLiveData<SpannableString>
    /**
     * Created on the first getSpannableString call and must exist before
     * onHelpSpannableStringReady writes to it.
     */
    private lateinit var helpSpannableStringLiveData: MutableLiveData<SpannableString>

    val spannableStringClickEventLiveData: LiveData<String>
        get() = spannableStringClickEvent

    override fun onSpannableStringReady(message: SpannableString?) {
        this.spannableStringLiveData.value = message
    }

    override fun onHelpSpannableStringReady(message: SpannableString?) {
        // setValue needs the main thread, which the ui scheduler subscription provides.
        this.helpSpannableStringLiveData.value = message
    }

    override fun onLinkClicked(url: String) {
        this.spannableStringClickEvent.value = url
    }

    fun getSpannableString(helpLinkData: HelpLinkClickableSpanData): LiveData<SpannableString> {
        // Builds only once per view model: later calls return the same LiveData and ignore their
        // helpLinkData.
        if (!::helpSpannableStringLiveData.isInitialized) {
            helpSpannableStringLiveData = MutableLiveData()
            val message = stringProvider.getString(helpLinkData.messageKey)
            val guideLinks =  ArrayList<String>()
            // Phrase order is kept because buildSpannableString pairs phrase i with URL i.
            for (substringKey in helpLinkData.substringKeys){
                guideLinks.add(stringProvider.getString(substringKey))
            }
            createSpannableString(message, guideLinks)
        }

        return helpSpannableStringLiveData
    }

    fun createSpannableString(message: String?, substrings: List<String>) {
        if (message.isNullOrEmpty()) {
            onHelpSpannableStringReady(null)
            return
        }
        // Pre-populate the clickable span in case getting the urls fails.
        val spannableString = SpannableString(message!!)
        // Any empty phrase or one missing from the message posts plain text and skips the fetch,
        // e.g. ["Terms", "FAQ"] against "Read Terms" yields no links.
        for (linkSubtext in substrings) {
            if (linkSubtext.isNullOrEmpty()) {
                onHelpSpannableStringReady(spannableString)
                return
            }

            if (!message.contains(linkSubtext)) {
                onHelpSpannableStringReady(spannableString)
                return
            }
        }

        // Spans are built in map on the io scheduler; only the post moves to the ui scheduler.
        val disposable = legalDisclaimerRepository.getHelpLinks()
                .subscribeOn(scheduler.io())
                .map { urls -> buildSpannableString(spannableString, substrings, urls) }
                .observeOn(scheduler.ui())
                .subscribe(
                        { result -> onHelpSpannableStringReady(result) },
                        { e ->
                            Timber.w(e,"There was an error getting the Profile Sign In Legal Disclaimer")
                            // On failure the unlinked text is still shown.
                            onHelpSpannableStringReady(spannableString)
                        })

        compositeDisposable.add(disposable)
    }

    private fun buildSpannableString(disclaimer: SpannableString, linkSubtexts: List<String>, urls: List<String>): SpannableString {
        // A count mismatch leaves the text with no links rather than misaligned ones.
        if (linkSubtexts.size != urls.size) return disclaimer

        for (i in linkSubtexts.indices) {
            val linkSubtext = linkSubtexts[i]
            val url = urls[i]
            if (linkSubtext.isNullOrEmpty() || url.isNullOrEmpty()) continue

            // Only the first occurrence is linked: in "Read Terms and Privacy", "Terms" spans
            // 5..10 and "Privacy" 15..22, end exclusive.
            if (disclaimer.contains(linkSubtext)) {
                val start = disclaimer.indexOf(linkSubtext)
                val end = start + linkSubtext.length
                addClickablePart(disclaimer, start, end, url)
            }
        }
        return disclaimer
    }

    private fun addClickablePart(string: SpannableString, startIndex: Int, endIndex: Int, url: String) {
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@LegalDisclaimerLinkClickableSpanViewModel.onLinkClicked(url)
            }

            // Skips super, so without linkTextStyle the link is drawn like the surrounding text.
            override fun updateDrawState(ds: TextPaint) {
                linkTextStyle?.let {
                    ds.isUnderlineText = it.isUnderlineText
                    it.color?.let { colorVal -> ds.color = colorVal }
                    it.typeface?.let { typefaceVal -> ds.typeface = typefaceVal }
                }
            }
        }, startIndex, endIndex, 0)
    }

    override fun onCleared() {
        // Disposes pending fetches so no result posts after clearing.
        compositeDisposable.clear()
        super.onCleared()
    }

    class Factory(private val scheduler: SchedulerProvider,
                  private val repository: LegalDisclaimerRepository,
                  private val stringProvider: StringProvider,
                  private val linkTextStyle: LinkTextStyle? = null) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LegalDisclaimerLinkClickableSpanViewModel(scheduler, repository, stringProvider, linkTextStyle) as T
        }
    }
}
