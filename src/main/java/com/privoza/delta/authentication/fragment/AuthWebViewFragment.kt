/*
 * Hosts a WebView that loads the MVPD URL, with an X-Device-Info header when one is given, and
 * tells the host listener once navigation reaches the redirect URL. onAttach requires the context
 * to implement MvpdAuthEventListener, and onCreate reads the URLs from the arguments that
 * newInstance sets. onViewCreated enables JavaScript, clears the cache, form data and cookies, and
 * starts the load only after cookie removal finishes. onDestroy clears cookies again.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.activity.MvpdAuthEventListener
import com.trello.rxlifecycle3.components.support.RxFragment

class AuthWebViewFragment : RxFragment() {
    /**
     * All three stay null until onCreate reads them; if mvpdUrl is null, nothing is ever loaded.
     */
    private var mvpdUrl: String? = null
    private var redirectUrl: String? = null
    private var deviceInfo: String? = null
    private lateinit var mListener: MvpdAuthEventListener
    private val headerMap = mutableMapOf<String, String>()
    private val mWebClient: WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url == redirectUrl) {
                mListener.onAuthenticated()
                return true
            }
            return false
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString() == redirectUrl) {
                mListener.onAuthenticated()
                return true
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            mvpdUrl = args.getString(ARG_MVPD_URL)
            redirectUrl = args.getString(ARG_REDIRECT_URL)
            deviceInfo = args.getString(ARG_DEVICE_INFO)
        }
        // No header is added when deviceInfo is null, which newInstance stores for blank input
        // such as "" or "  ".
        deviceInfo?.let { headerMap.put("X-Device-Info", it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        requireView().findViewById<WebView>(R.id.webView).requestFocus(View.FOCUS_DOWN)
        requireView().findViewById<WebView>(R.id.webView).webViewClient = mWebClient
        clearCacheAndForm()
        // The URL loads inside the removal callback, so the page sees no cookies left from an
        // earlier session.
        CookieManager.getInstance().removeAllCookies {
            CookieManager.getInstance().flush()
            // The view is looked up again here because the callback may run after the view is
            // gone; in that case the load is skipped.
            mvpdUrl?.let { this.view?.findViewById<WebView>(R.id.webView)?.loadUrl(it, headerMap) }
        }
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun clearCacheAndForm() {
        // The view is already gone by the time onDestroy runs
        val webView = view?.findViewById<WebView>(R.id.webView)
        if (webView != null) {
            webView.clearCache(true)
            webView.clearFormData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as MvpdAuthEventListener
        } catch (e: ClassCastException) {
            // A host that doesn't implement the listener fails at attach time, and the message
            // names the context.
            throw RuntimeException(context.toString() + " must implement AuthActivity.MvpdAuthEventListener")
        }
    }

    override fun onDestroy() {
        clearCacheAndForm()
        clearCookies()
        super.onDestroy()
    }

    companion object {
        const val TAG = "AuthWebViewFragment"
        private const val ARG_MVPD_URL = "MVPD_URL"
        private const val ARG_REDIRECT_URL = "ARG_REDIRECT_URL"
        private const val ARG_DEVICE_INFO = "ARG_DEVICE_INFO"

        @JvmStatic
        fun newInstance(mvpdUrl: String, redirectUrl: String, deviceInfo: String) = AuthWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MVPD_URL, mvpdUrl)
                putString(ARG_REDIRECT_URL, redirectUrl)
                putString(ARG_DEVICE_INFO, deviceInfo.takeIf { it.isNotBlank() })
            }
        }
    }
}
