/*
 * Shows a date picker for the birth date step and decides whether Continue may move on.
 * Dependencies are injected in onCreate, and the picker is capped at the current time when the
 * view is built. A click either hides the error and tells the parent IapStepListener to continue,
 * or shows a localized error.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.IapStepListener
import java.util.Calendar
import javax.inject.Inject

/**
 * The birth date step of the sign-up flow: the date must lie in the past, then Continue moves the
 * flow on.
 */
class BirthdateEntryFragment : Fragment() {

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads both lateinit fields.
        requireContext().getD2cComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_birthdate_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view.findViewById<DatePicker>(R.id.birthdate_picker)
        val error = view.findViewById<TextView>(R.id.birthdate_error)
        // Caps the picker so no day after today is offered. The check on Continue below applies
        // the same rule again.
        picker.maxDate = dateProvider.now.time
        view.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // The picked day is taken at 00:00:00, so today's date passes the check once the day
            // has begun, while any later day shows the error.
            val chosen = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0) }
            if (chosen.time.before(dateProvider.now)) {
                error.visibility = View.GONE
                getParentAs(IapStepListener::class.java)?.onContinueClicked()
            } else {
                error.text = stringProvider.getString(R.string.iap_birthdate_error)
                error.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = BirthdateEntryFragment()
    }
}
