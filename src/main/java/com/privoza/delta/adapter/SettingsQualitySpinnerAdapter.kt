package com.privoza.delta.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * The download quality spinner's adapter. Both layouts have a TextView as their root: the closed
 * spinner shows a quality's display name, the open list its drop-down name.
 */
class SettingsQualitySpinnerAdapter(
    context: Context,
    @LayoutRes private val itemLayout: Int,
    @LayoutRes private val dropDownLayout: Int,
    qualities: List<Quality>
) : ArrayAdapter<Quality>(context, itemLayout, qualities) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(convertView ?: inflate(itemLayout, parent), getItem(position)?.displayName)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(convertView ?: inflate(dropDownLayout, parent), getItem(position)?.dropDownName)

    private fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layout, parent, false)

    private fun bind(view: View, text: String?): View {
        (view as TextView).text = text
        return view
    }
}
