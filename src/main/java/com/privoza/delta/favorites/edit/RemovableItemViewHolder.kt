/*
 * Shows one favorite's title and image, and forwards clicks on its remove button to the delegate
 * with the item last bound.
 */
package com.privoza.delta.favorites.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import javax.inject.Inject

internal class RemovableItemViewHolder @Inject constructor(
    itemView: View,
    private val onRemove: RemoveFavoritesDelegate,
) : RecyclerView.ViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.title)
    private val image = itemView.findViewById<ImageView>(R.id.image)
    /**
     * Set only in bind, so a remove click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: FavoriteableItem

    init {
        // The listener is attached once per holder and reads currentItem at click time, so it
        // follows recycling.
        itemView.findViewById<View>(R.id.btn_remove).setOnClickListener {
            onRemove.removeFavoriteItem(currentItem)
        }
    }

    fun bind(item: FavoriteableItem) {
        currentItem = item
        title.text = item.name
        // Both branches set the image, so a recycled view never keeps the previous item's picture.
        // With a URL, the image width dimension sizes the requested URI and the colour shows while
        // loading and on error. Without a URL, the colour is set directly.
        item.imageUrlString?.let {
            val imageSize = itemView.resources.getDimensionPixelSize(R.dimen.favorites_image_width)
            val imageUrl = createImageUri(it, imageSize)
            PicassoProvider.with(itemView.context)
                .load(imageUrl.toString())
                .placeholder(R.color.whiteOp15)
                .error(R.color.whiteOp15)
                .into(image)
        } ?: image.setImageResource(R.color.whiteOp15)
    }
}
