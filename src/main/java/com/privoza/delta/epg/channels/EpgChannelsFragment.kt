package com.privoza.delta.epg.channels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.inject.FoxEpgComponent
import com.privoza.delta.epg.inject.FoxEpgComponentImpl

/**
 * EPG v2: the live guide's channels grid, shown under the guide's player. Its graph comes from
 * the app's guide component; its view delegate (a lifecycle observer) fills it.
 */
class EpgChannelsFragment : Fragment() {

    companion object {
        private const val ARG_CALL_SIGN = "ARG_CALL_SIGN"

        @JvmStatic
        fun newInstance(callSign: String?): EpgChannelsFragment = EpgChannelsFragment().apply {
            arguments = Bundle().apply { putString(ARG_CALL_SIGN, callSign) }
        }
    }

    /** The channel the guide opened on. */
    val initialCallSign: String?
        get() = arguments?.getString(ARG_CALL_SIGN)?.takeIf { it.isNotEmpty() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val owner = context.applicationContext as FoxEpgComponent.Owner
        val component = (owner.foxEpgComponent as FoxEpgComponentImpl).getEpgChannelsFragmentComponent().create(this)
        component.inject(this)
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_epg_channels, container, false)
}
