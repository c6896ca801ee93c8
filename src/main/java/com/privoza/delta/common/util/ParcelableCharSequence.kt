package com.privoza.delta.common.util

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Text, styled or plain, that can travel in a Parcel with the item that holds it; its spans are
 * written with the text. Two of them are equal when their characters are.
 */
class ParcelableCharSequence(private val text: CharSequence) : CharSequence by text, Parcelable {

    constructor(parcel: Parcel) : this(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) = TextUtils.writeToParcel(text, dest, flags)

    override fun describeContents(): Int = 0

    override fun toString(): String = text.toString()

    override fun equals(other: Any?): Boolean = other is ParcelableCharSequence && toString() == other.toString()

    override fun hashCode(): Int = toString().hashCode()

    companion object CREATOR : Parcelable.Creator<ParcelableCharSequence> {
        override fun createFromParcel(parcel: Parcel): ParcelableCharSequence = ParcelableCharSequence(parcel)

        override fun newArray(size: Int): Array<ParcelableCharSequence?> = arrayOfNulls(size)
    }
}
