package com.privoza.delta.commonuilib.inject

import android.content.Context

import com.privoza.delta.common.util.cast

/**
 * Expects the application context to implement CommonUiComponent.Owner.
 */
fun Context.getCommonUiComponent() = applicationContext.cast<CommonUiComponent.Owner>().commonUiComponent
