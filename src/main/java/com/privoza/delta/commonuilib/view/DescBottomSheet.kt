/*
 * Bottom-sheet version of the description popup, filling the same four fields from a
 * DetailDescMetaData. newInstance puts the data in the fragment arguments, which survive
 * recreation. onCreateView casts the data back out of them and hides the time row when it has no
 * text.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privoza.delta.commonuilib.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DescBottomSheet : BottomSheetDialogFragment() {


    companion object {
        const val TAG = "DescBottomSheet_TAG"
        private const val DATA = "desc_meta_data"

        /**
         * Passing the data as a Parcelable argument rather than a constructor parameter lets the
         * framework rebuild the sheet.
         */
        fun newInstance(metaData: DetailDescMetaData): DescBottomSheet {
            val bottomSheetFragment = DescBottomSheet()
            val args = Bundle()
            args.putParcelable(DATA, metaData)
            bottomSheetFragment.arguments = args
            return bottomSheetFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.detail_description_bottom_sheet, container, false)
        // This throws if the sheet was created without newInstance, since arguments and key must
        // exist.
        val metaData = requireArguments().get(DATA) as DetailDescMetaData
        view.findViewById<TextView>(R.id.title).text = metaData.title
        view.findViewById<TextView>(R.id.desc).text = metaData.desc
        view.findViewById<TextView>(R.id.meta).text = metaData.meta
        view.findViewById<TextView>(R.id.time).apply {
            text = metaData.time
            // Null, empty or blank time hides the view entirely with GONE.
            visibility = if (metaData.time.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        return view
    }

    /**
     * This adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
