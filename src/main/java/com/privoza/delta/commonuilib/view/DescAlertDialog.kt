/*
 * Shows the title, description, meta and time of a DetailDescMetaData in a plain dialog. Callers
 * build it only through newInstance, which stores the data in the fragment arguments. onCreateView
 * reads it back from there, so the data survives the fragment being recreated.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privoza.delta.commonuilib.R

class DescAlertDialog : DialogFragment() {

    companion object {
        const val TAG = "DescAlertDialog_TAG"
        private const val DATA = "desc_meta_data"

        /**
         * The arguments bundle is what the framework restores after recreation, so the data must
         * go here and not into a field.
         */
        fun newInstance(metaData: DetailDescMetaData): DescAlertDialog {
            val dialog = DescAlertDialog()
            val args = Bundle()
            args.putParcelable(DATA, metaData)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.detail_description_alert_dialog, container, false)
        // requireArguments throws if newInstance was bypassed. The cast throws if the key is
        // missing.
        val metaData = requireArguments().get(DATA) as DetailDescMetaData
        view.findViewById<TextView>(R.id.title).text = metaData.title
        view.findViewById<TextView>(R.id.desc).text = metaData.desc
        view.findViewById<TextView>(R.id.meta).text = metaData.meta
        view.findViewById<TextView>(R.id.time).apply {
            text = metaData.time
            // The time row collapses when its text is null, empty or whitespace, so it takes no
            // space.
            visibility = if (metaData.time.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        return view
    }
}
