package com.privoza.delta.epg

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.dcgdelta.R

/**
 * Stands in the guide's video frame in place of a stream the viewer must sign in with a TV
 * provider to watch: a line saying so and a button that opens the provider sign-in, which plays
 * the stream in the guide once signed in.
 */
class LoginSlateFragment : Fragment() {

    companion object {
        const val LOGIN_SLATE_FRAGMENT = "LOGIN_SLATE_FRAGMENT"
        private const val ARG_PLAYBACK_BUNDLE = "ARG_PLAYBACK_BUNDLE"
        private const val SOURCE_TYPE = "Live TV"

        @JvmStatic
        fun newInstance(playbackBundle: Bundle?): LoginSlateFragment = LoginSlateFragment().apply {
            arguments = Bundle().apply { putBundle(ARG_PLAYBACK_BUNDLE, playbackBundle) }
        }
    }

    /** The stream the slate stands for. */
    val playbackBundle: Bundle?
        get() = arguments?.getBundle(ARG_PLAYBACK_BUNDLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setText(R.string.epg_login_slate_message)
            })
            addView(Button(context).apply {
                setText(R.string.epg_login_slate_sign_in)
                setOnClickListener {
                    startActivity(ActivationPromptActivity.createIntent(context, SOURCE_TYPE, true))
                }
            })
        }
    }
}
