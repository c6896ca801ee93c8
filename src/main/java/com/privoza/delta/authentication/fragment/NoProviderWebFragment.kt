package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.privoza.delta.authentication.R

/**
 * The page for users who don't find their TV provider in the list, with a button that closes it.
 * Its host adds it without a container, as it adds its dialogs, so it shows as a full-screen
 * dialog.
 */
class NoProviderWebFragment : DialogFragment() {

    interface NoProviderListener {
        fun removeNoProviderFragment()
    }

    private var listener: NoProviderListener? = null

    fun setNoProviderListener(listener: NoProviderListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) {
            listener = context as? NoProviderListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_no_provider_web, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.no_provider_close).setOnClickListener { listener?.removeNoProviderFragment() }
        view.findViewById<WebView>(R.id.no_provider_web_view).apply {
            webViewClient = WebViewClient()
            arguments?.getString(ARG_URL)?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }
    }

    companion object {
        private const val ARG_URL = "url"

        /** A null URL shows an empty page that can only be closed. */
        @JvmStatic
        fun newInstance(url: String?): NoProviderWebFragment = NoProviderWebFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
