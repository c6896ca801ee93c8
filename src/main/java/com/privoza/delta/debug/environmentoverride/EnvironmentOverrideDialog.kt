package com.privoza.delta.debug.environmentoverride

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.inject.getAppComponent
import javax.inject.Inject

/**
 * Debug dialog that picks which config environment the app loads: the build's default or one of
 * the front door's environment overrides. The choice is kept by the front door plugin and applies
 * when the config is next loaded; the debug screen that opened it shows the pick.
 */
class EnvironmentOverrideDialog : DialogFragment() {

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val overrides = frontDoorPlugin.environmentOverrides
        // The first entry is the build's own environment (no override).
        val names = listOf(getString(R.string.debug_environment_override_default)) + overrides.map { getString(it.nameResId) }
        val checked = overrides.indexOf(frontDoorPlugin.environmentOverride) + 1
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_environment_override_title)
            .setSingleChoiceItems(names.toTypedArray(), checked) { dialog, which ->
                frontDoorPlugin.environmentOverride = if (which == 0) null else overrides[which - 1]
                (activity as? HiddenAdDebugActivity)?.refreshEnvOverride()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
