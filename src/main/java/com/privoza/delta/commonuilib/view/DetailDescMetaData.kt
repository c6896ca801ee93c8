/*
 * Nullable description texts, made parcelable so they can travel in fragment argument bundles.
 */
package com.privoza.delta.commonuilib.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DetailDescMetaData(
    val title: String?,
    val time: String?,
    val desc: String?,
    val meta: String?
): Parcelable
