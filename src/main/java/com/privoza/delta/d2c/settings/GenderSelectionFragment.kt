/*
 * Reads the from-settings flag from its arguments to hide or show Continue. It forwards
 * radio-group changes and Continue clicks to whichever host implements the matching listener,
 * found through getParentAs.
 */
package com.privoza.delta.d2c.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.GenderSelectionListener
import com.privoza.delta.d2c.onboarding.IapStepListener

/**
 * The gender step: the position of the option picked goes to the host; in the sign-up flow
 * (not from settings) Continue moves the flow on.
 */
class GenderSelectionFragment : Fragment() {

    /**
     * With no arguments, as when the fragment is built without newInstance, this is false and
     * Continue is shown.
     */
    private val fromSettings: Boolean get() = arguments?.getBoolean(ARG_FROM_SETTINGS) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gender_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = view.findViewById<RadioGroup>(R.id.gender_options)
        val continueButton = view.findViewById<Button>(R.id.btnContinue)
        continueButton.visibility = if (fromSettings) View.GONE else View.VISIBLE
        // The position is the checked button's index among the group's children, so the second
        // option gives 1. A cleared group (checkedId -1) finds no view and gives -1.
        options.setOnCheckedChangeListener { group, checkedId ->
            val position = group.indexOfChild(group.findViewById(checkedId))
            // If no host implements the listener, the ?. call skips it and the pick is not
            // reported.
            getParentAs(GenderSelectionListener::class.java)?.onGenderSelected(position)
        }
        continueButton.setOnClickListener { getParentAs(IapStepListener::class.java)?.onContinueClicked() }
    }

    companion object {
        private const val ARG_FROM_SETTINGS = "ARG_FROM_SETTINGS"

        @JvmStatic
        fun newInstance(fromSettings: Boolean) = GenderSelectionFragment().apply {
            arguments = bundleOf(ARG_FROM_SETTINGS to fromSettings)
        }
    }
}
