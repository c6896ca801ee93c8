/*
 * Shows the section titles as a single-choice dialog and reports the pick through the bus rather
 * than a callback. The receiving fragment must be registered on the same bus to see it.
 */
package com.privoza.delta.findscreen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.squareup.otto.Bus
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

/**
 * The list of the find screen's sections: picking one posts a [CategorySelectedEvent] on the bus,
 * and the find screen turns to that page.
 */
class CategorySelectionFragment : DialogFragment() {

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateDialog reads bus and telemetryProvider.
        getAppComponent(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment was not made through newInstance, which
        // supplies the titles and the checked row.
        val args = requireArguments()
        val titles = args.getStringArray(ARG_TITLES).orEmpty()
        // Each dialog creation is recorded with the number of sections; three titles, for example,
        // record sections = 3.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SITE_LOCATION, mapOf("sections" to titles.size))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.find_category_selection_title)
            .setSingleChoiceItems(titles, args.getInt(ARG_SELECTED)) { dialog, which ->
                bus.post(CategorySelectedEvent(which))
                // Dismissed right after posting, so one tap picks one section. Tapping row 2 posts
                // CategorySelectedEvent(2).
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        const val TAG = "CategorySelectionFragment"
        private const val SITE_LOCATION = "find:category selection"
        private const val ARG_TITLES = "titles"
        private const val ARG_SELECTED = "selected"

        fun newInstance(titles: List<String>, selected: Int) = CategorySelectionFragment().apply {
            arguments = Bundle().apply {
                putStringArray(ARG_TITLES, titles.toTypedArray())
                putInt(ARG_SELECTED, selected)
            }
        }
    }
}
