/*
 * Hosts one WebView that loads a URL taken from the fragment arguments and can show a strip of
 * back, forward, refresh and close controls. onCreate copies the arguments into fields before any
 * view exists. onViewCreated then finds the views, configures the WebView and loads the starting
 * URL. It wires the controls only when the controller flag is set. The nested WebViewClient logs
 * page and request events, and on navigation and page finish it refreshes the URL label and the
 * enabled state of the back and forward buttons. The voting flag clears the cache and refuses all
 * cookies.
 */
package com.privoza.delta.commonuilib.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebBackForwardList
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.privoza.delta.commonuilib.R

import timber.log.Timber

private const val ARG_IS_VOTING = "ARG_IS_VOTING"
private const val ARG_URL = "ARG_URL"
private const val SHOW_WEB_VIEW_CONTROLLER = "SHOW_WEB_VIEW_CONTROLLER"
private const val TAG = "WebView"
private const val URL_PREFIX_REGEX = "^(http[s]?://www\\.|http[s]?://|www\\.)"
/**
 * Used by loadPage when it is given a null URL.
 */
private const val EMPTY_URL = "about:blank"

/**
 * Simple arbitrary URL webview
 */
class GenericWebFragment : Fragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through a safe call, so
     * calls outside that window do nothing.
     */
    private var webView: WebView? = null
    /**
     * Null when the arguments carry no URL, in which case nothing is loaded when the view is
     * created.
     */
    private var startingUrl: String? = null
    private var backButton: ImageButton? = null
    private var forwardButton: ImageButton? = null
    private var refreshButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var currentUrlTextView: TextView? = null
    private var controlsContainer: View? = null
    /**
     * Read by setupWebView to pick the cache and cookie policy, so it must be parsed before the
     * view is created.
     */
    private var isVoting = false
    private var showControls = false

    companion object {
        const val FRAGMENT_TAG = "FRAGMENT_WEB_VIEW"

        /**
         * Leaves out the controller flag, and its absent key reads as false, so the controls stay
         * hidden.
         */
        fun newInstance(url: String, isVoting: Boolean): GenericWebFragment {
            return GenericWebFragment().apply {
                val args = Bundle()
                args.putString(ARG_URL, url)
                args.putBoolean(ARG_IS_VOTING, isVoting)

                arguments = args
            }
        }

        /**
         * Adds the controller flag to the Bundle the two-argument overload just set, so arguments
         * is non-null here.
         */
        fun newInstance(url: String, isVoting: Boolean, showWebViewController: Boolean): GenericWebFragment {
            return newInstance(url, isVoting).apply {
                arguments = arguments?.apply {
                    putBoolean(SHOW_WEB_VIEW_CONTROLLER, showWebViewController)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills startingUrl and isVoting before onViewCreated reads them.
        parseArguments()
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_generic_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // get the UI components
        webView = view.findViewById(R.id.web_view)
        backButton = view.findViewById(R.id.web_view_back)
        forwardButton = view.findViewById(R.id.web_view_forward)
        refreshButton = view.findViewById(R.id.web_view_refresh)
        closeButton = view.findViewById(R.id.web_view_close_button)
        currentUrlTextView = view.findViewById(R.id.web_url)
        controlsContainer = view.findViewById(R.id.web_view_controls_group)

        webView?.run {
            // Runs before loadUrl, so the client, the cookie policy and the settings already apply
            // to the first load.
            setupWebView(this)
            startingUrl?.let {
                loadUrl(it)
                // Shows the starting URL at once; the client callbacks overwrite it as pages load.
                updateUrl(it)
            }
        }

        // Reads the argument directly; a missing key gives false.
        if (arguments?.getBoolean(SHOW_WEB_VIEW_CONTROLLER) == true) {
            requestWebViewNavigationOptions()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun parseArguments() {
        arguments?.let {
            startingUrl = it.getString(ARG_URL)
            isVoting = it.getBoolean(ARG_IS_VOTING, false)
            showControls = it.getBoolean(SHOW_WEB_VIEW_CONTROLLER, false)
        }
    }

    private fun requestWebViewNavigationOptions() {
        controlsContainer?.visibility = View.VISIBLE
        backButton?.setOnClickListener { goBack() }
        forwardButton?.setOnClickListener { goForward() }
        refreshButton?.setOnClickListener { refresh() }
        // Finishes the whole hosting activity, not just this fragment.
        closeButton?.setOnClickListener { activity?.finish() }

        // Sets the first enabled state of the back and forward buttons from the current history.
        webView?.let { updateActionState() }
    }

    private fun updateUrl(url: String?) {
        // Removes only the first prefix match; a null url sets the text to null.
        currentUrlTextView?.text = url?.replaceFirst(URL_PREFIX_REGEX.toRegex(), "")
    }

    /**
     * Does nothing before the view exists or after it is destroyed.
     */
    fun loadPage(url: String?) {
        webView?.loadUrl(url ?: EMPTY_URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.webViewClient = webViewClient

        // The true argument also clears cached files on disk, not only memory.
        if (isVoting) webView.clearCache(true)

        CookieManager.getInstance().apply {
            // Cookies are only accepted when not voting.
            val shouldFlushCookies = !isVoting

            // Writes pending cookies to storage before the accept policy changes.
            flush()
            setAcceptCookie(shouldFlushCookies)
            setAcceptThirdPartyCookies(webView, shouldFlushCookies)
        }

        // settings
        webView.settings.javaScriptEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.builtInZoomControls = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportZoom(true)
        webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

        // restoreDefaultFocus needs API 26; older versions fall back to requesting focus downward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.restoreDefaultFocus()
        } else {
            webView.requestFocus(View.FOCUS_DOWN)
        }
    }

    override fun onResume() {
        // Forwarding the fragment lifecycle pauses and resumes the WebView's page activity along
        // with the fragment.
        webView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.run {
            // Load a blank page before destroying the webview.
            loadUrl("about:blank")
            // The WebView cannot be used after destroy, so the field is nulled next, which turns
            // later safe calls into no-ops.
            destroy()
        }
        webView = null
    }

    /**
     * Returns true only when it navigated, and false when the view is gone or there is no earlier
     * entry. The previous URL is logged before the check, so the log shows the target.
     */
    fun goBack(): Boolean {
        return webView?.let {
            val webBackForwardList = it.copyBackForwardList()
            val source = "goBack"
            val urlPreviousItem = logWebHistoryState(webBackForwardList, source)

            if (it.canGoBack()) {
                Timber.tag(TAG).d("it.canGoBack() = true. Going back to %s", urlPreviousItem)
                it.goBack()
                updateActionState()
                true

            } else {
                Timber.tag(TAG).d("it.canGoBack() = false. Not going back")
                false
            }

        } ?: false
    }

    /**
     * Logs the history and returns the URL of the entry just before the current one, or null at
     * index 0 or for a null list. Example: size 3, current index 2 logs "[2](3/3)" and returns the
     * URL of item 1.
     */
    private fun logWebHistoryState(webBackForwardList: WebBackForwardList?, source: String): String? {
        return if (webBackForwardList != null) {
            val currentIndex = webBackForwardList.currentIndex
            val listSize = webBackForwardList.size
            val currentUrl = webBackForwardList.currentItem?.url

            val itemPrevious = if (currentIndex != 0) webBackForwardList.getItemAtIndex(currentIndex - 1) else null
            val urlPreviousItem = itemPrevious?.url

            Timber.tag(TAG).d("History from %s :: currentItem = [%s](%s/%s) %s. PreviousItem = %s.",
                    source,
                    currentIndex,
                    (currentIndex + 1),
                    listSize,
                    currentUrl,
                    urlPreviousItem)

            val historyItems = StringBuilder()
            for (i in 0 until webBackForwardList.size) {

                val item = webBackForwardList.getItemAtIndex(i)
                val line = when {
                    // A null item still adds a line reading "null", because the builder appends
                    // the null string.
                    item == null -> null
                    // The original URL is shown only when it differs from the final one, as after
                    // a redirect.
                    item.originalUrl == item.url -> "history[$i] = ${item.title} : ${item.url}"
                    else -> "history[$i] = ${item.title} : ${item.url} (originalUrl:${item.originalUrl})"
                }
                historyItems.append("\n").append(line)
            }

            Timber.tag(TAG).d("History from %s :: Current history state = %s", source, historyItems.toString())
            urlPreviousItem

        } else null
    }

    /**
     * Does nothing and reports nothing when there is no forward history.
     */
    private fun goForward() {
        webView?.let {
            if (it.canGoForward()) {
                it.goForward()
                updateActionState()
            }
        }
    }

    /**
     * Both buttons are disabled once the WebView is gone, because the null check falls back to
     * false.
     */
    private fun updateActionState() {
        backButton?.let { it.isEnabled = webView?.canGoBack() ?: false }
        forwardButton?.let { it.isEnabled = webView?.canGoForward() ?: false }
    }

    private fun refresh() {
        webView?.reload()
    }

    /**
     * Created with the fragment, so it exists before setupWebView attaches it. As an inner object
     * it reads and updates the fragment's fields and views.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        // Filters by suffix only, so "a.png?v=1" does not match and is still logged.
        private fun shouldLogRequestUrl(urlString: String): Boolean {
            return !(urlString.endsWith("jpg") ||
                    urlString.endsWith("ico") ||
                    urlString.endsWith("css") ||
                    urlString.endsWith("js") ||
                    urlString.endsWith("png") ||
                    urlString.endsWith("svg") ||
                    urlString.contains("assets.votenow"))
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // The default result is returned unchanged, so no request is altered; this override
            // only logs.
            val response = super.shouldInterceptRequest(view, request)
            val requestUrlString = request?.url?.toString() ?: ""

            if (shouldLogRequestUrl(requestUrlString)) {
                Timber.tag(TAG).d("shouldInterceptRequest() called with: request = %s", request.toLogString())
                Timber.tag(TAG).d("shouldInterceptRequest() response = %s", response.toLogString())
            }
            return response
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            Timber.tag(TAG).d("doUpdateVisitedHistory() called with:  url = %s, isReload = %s", url, isReload)
            // Runs on every history change, keeping the label and buttons in step with navigations
            // that skip shouldOverrideUrlLoading.
            evaluateUrlUpdate(url, "doUpdateVisitedHistory")
            super.doUpdateVisitedHistory(view, url, isReload)
            logWebHistoryState(view?.copyBackForwardList(), "doUpdateVisitedHistory")
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // This will be called in earlier versions of the Android OS, but not for 24 and above
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Timber.tag(TAG).w("onReceivedError() called with: errorCode = %s, description = %s, failingUrl = %s", errorCode, description, failingUrl)
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Null when no error object is passed.
            val errorString = error?.run { "[$errorCode]: $description" }
            Timber.tag(TAG).w("onReceivedError() called with: request = %s, error = %s", request.toLogString(), errorString)
            super.onReceivedError(view, request, error)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Timber.tag(TAG).d("onPageStarted() called with: url = %s, favicon = %s", url, favicon)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            Timber.tag(TAG).d("onPageCommitVisible() called with: url = %s", url)
            super.onPageCommitVisible(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Timber.tag(TAG).w("onReceivedSslError() called with:  handler = %s, error = %s", handler, error)
            // The default handling cancels the load; it does not proceed past the certificate
            // error.
            super.onReceivedSslError(view, handler, error)
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            Timber.tag(TAG).d("onFormResubmission() called with:  dontResend = %s, resend = %s", dontResend, resend)
            super.onFormResubmission(view, dontResend, resend)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            if (shouldLogRequestUrl(url ?: "")) {
                Timber.tag(TAG).d("onLoadResource() called with:  url = %s", url)
            }
            super.onLoadResource(view, url)
        }

        // Shared by the navigation callbacks. It refreshes the buttons first, then the label, then
        // logs the history.
        private fun evaluateUrlUpdate(requestUrl: String?, source: String) {
            Timber.tag(TAG).d("evaluateUrlUpdate() called from %s with: requestUrl = %s", source, requestUrl)
            updateActionState()
            updateUrl(requestUrl)

            logWebHistoryState(webView?.copyBackForwardList(), "$source->evaluateUrlUpdate")
        }

        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Timber.tag(TAG).d("shouldOverrideUrlLoading() called with: request = %s", request.toLogString())
            evaluateUrlUpdate(request?.url?.toString(), "shouldOverrideUrlLoading")
            // Returning false lets the WebView load the URL itself; the call only updates the
            // label early, before the page finishes.
            return false
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            // This will be called in earlier versions of the Android OS, but not for 24 and above
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Timber.tag(TAG).d("shouldOverrideUrlLoading() called with: requestUrl = %s", requestUrl)
                evaluateUrlUpdate(requestUrl, "shouldOverrideUrlLoading")
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            Timber.tag(TAG).d("onPageFinished() called with:  url = %s", url)
            // Calls super first, then updates, so the label shows the URL the page finished on
            // after any redirects.
            super.onPageFinished(view, url)
            evaluateUrlUpdate(url, "onPageFinished")
        }
    }
}

/**
 * A null response gives a null string, which Timber's formatting prints as "null".
 */
private fun WebResourceResponse?.toLogString() = this?.run {
    "$encoding $mimeType, " +
            " $statusCode: $reasonPhrase"
}

private fun WebResourceRequest?.toLogString() = this?.run {
    val baseString = "$method $url, isForMainFrame = $isForMainFrame"
    // isRedirect is only readable on API 24 and above, so it is appended only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) baseString + ", isRedirect = $isRedirect" else baseString
}
