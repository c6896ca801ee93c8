/*
 * Full-screen dialog fragment that tells the user content is restricted. onCreate applies the
 * fullscreen style and onCreateView inflates the layout. onActivityCreated then fills the title
 * and description from CommonStringsProvider and makes the cancel button close the dialog.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.R
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import kotlin.jvm.JvmStatic

class RightsRestrictionDialogFragment : RxAppCompatDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() : RightsRestrictionDialogFragment {
            return RightsRestrictionDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullscreenTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rights_restriction, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView() succeeds here because onCreateView has already returned the inflated
        // layout; it throws if that layout were null.
        requireView().findViewById<TextView>(R.id.text_rights_title).text =
                CommonStringsProvider.getString(R.string.nfl_restrictedMessage_subText)

        requireView().findViewById<TextView>(R.id.text_rights_desc).text =
                CommonStringsProvider.getString(R.string.nfl_restrictedMessage_detailText)

        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener { dismiss() }
    }
}
