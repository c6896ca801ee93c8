/*
 * Two hosts for the same upcoming-programme sheet, a bottom sheet and a dialog, which differ only
 * in their base class and the subcomponent they ask for. Each keeps the programme in its arguments
 * bundle under ARG_PROGRAM: newInstance writes it and program reads it back. In onAttach each one
 * builds its own subcomponent from the app-wide epg component and injects itself. It then adds the
 * component's lifecycle observers to its own lifecycle, so those observers follow the fragment's
 * states.
 */
package com.privoza.delta.epg.channels.upcoming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.inject.FoxEpgComponent
import com.privoza.delta.epg.inject.FoxEpgComponentImpl

/** The programme a sheet is about: its argument. */
internal const val ARG_PROGRAM = "ARG_EPG_CHANNELS_PROGRAM"

/**
 * The programme is stored as a Parcelable in the arguments, so the sheet gets it back when the
 * fragment is recreated from its saved arguments.
 */
internal fun programArguments(program: EpgChannelsProgramItem) = Bundle().apply { putParcelable(ARG_PROGRAM, program) }

/**
 * Both casts are unchecked. The application context must implement FoxEpgComponent.Owner and hold
 * a FoxEpgComponentImpl, or onAttach throws ClassCastException.
 */
internal fun Context.foxEpgComponentImpl(): FoxEpgComponentImpl =
    (applicationContext as FoxEpgComponent.Owner).foxEpgComponent as FoxEpgComponentImpl

/** A programme to come, on a phone: a bottom sheet over the channels guide. */
class EpgUpcomingProgramBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "EpgUpcomingProgramBottomSheetFragment"

        @JvmStatic
        fun newInstance(program: EpgChannelsProgramItem) = EpgUpcomingProgramBottomSheetFragment().apply {
            // The arguments are set before the fragment is shown. A sheet built with the bare
            // constructor has no arguments, so reading program throws in requireArguments.
            arguments = programArguments(program)
        }
    }

    /** The programme this sheet is about. */
    val program: EpgChannelsProgramItem
        get() = requireArguments().getParcelable(ARG_PROGRAM)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = context.foxEpgComponentImpl().getEpgUpcomingProgramBottomSheetFragmentComponent().create(this)
        component.inject(this)
        // Observers added during attach receive the lifecycle's later create, start and resume
        // events as the fragment reaches them.
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    /**
     * Both hosts inflate the same layout. attachToRoot is false because the fragment manager adds
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_epg_upcoming_program, container, false)
}

/** A programme to come, on a tablet: a dialog over the channels guide. */
class EpgUpcomingProgramDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "EpgUpcomingProgramDialogFragment"

        @JvmStatic
        fun newInstance(program: EpgChannelsProgramItem) = EpgUpcomingProgramDialogFragment().apply {
            arguments = programArguments(program)
        }
    }

    /** The programme this dialog is about. */
    val program: EpgChannelsProgramItem
        get() = requireArguments().getParcelable(ARG_PROGRAM)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same steps as the bottom sheet, but through the dialog's own subcomponent factory.
        val component = context.foxEpgComponentImpl().getEpgUpcomingProgramDialogFragmentComponent().create(this)
        component.inject(this)
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_epg_upcoming_program, container, false)
}
