/*
 * Shows metadata text, or hides the view when the metadata is null. An empty string still leaves
 * it visible.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

class DefaultMetadataBinder(private val metadataView: TextView) : MetadataBinder {

    override fun bind(metadata: String?) {
        if (metadata == null) {
            metadataView.visibility = View.GONE
        } else {
            metadataView.visibility = View.VISIBLE
            metadataView.text = metadata
        }
    }

}
