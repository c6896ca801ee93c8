package com.privoza.delta.commonuilib.inject

import android.content.Context

import com.privoza.delta.common.util.cast
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView

/**
 * Expects the application context to implement CommonUiComponent.Owner.
 */
fun Context.getCommonUiComponent() = applicationContext.cast<CommonUiComponent.Owner>().commonUiComponent

/**
 * The shared UI objects: formatters, and injection of the common views.
 */
interface CommonUiComponent {

    val dateFormatter: DateFormatter

    val timeFormatter: TimeFormatter

    fun inject(view: NetworkAndMvpdLogoView)

    /**
     * Implemented by whatever holds the built component.
     */
    interface Owner {
        val commonUiComponent: CommonUiComponent
    }
}
