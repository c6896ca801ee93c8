package com.privoza.delta.home.foundation.view.viewholder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.view.generateNetworkLogoHeightByNetworkId
import com.squareup.picasso.Transformation

/**
 * The common part of a home collection item: thumbnail, network logo, content badge, title lines
 * and the move to the item's detail screen.
 */
abstract class CollectionItemViewHolder(
    view: View,
    open val navControllerProvider: NavControllerProvider,
    private val placeholderDrawable: Drawable? = null,
    private val fallbackDrawable: Drawable? = null
) : RecyclerView.ViewHolder(view), ViewHolderViewModelBindable {

    /** The number of title lines each item reserves, so cards in a row line up. */
    protected val lineHeightMultiplier: Int
        get() = itemView.resources.getInteger(R.integer.collection_item_title_lines)

    override fun bind(viewModel: ViewModel) {
        (viewModel as? CollectionItemViewModel)?.let { itemView.tag = it.collectionItemId }
    }

    protected fun loadThumbnailWithPlaceholderAndError(imageUri: Uri?, transformation: Transformation?) {
        val thumbnail = itemView.findViewById<ImageView>(R.id.item_thumbnail) ?: return
        val request = PicassoProvider.with(itemView.context).load(imageUri, null)
        placeholderDrawable?.let { request.placeholder(it) }
        fallbackDrawable?.let { request.error(it) }
        transformation?.let { request.transform(it) }
        request.into(thumbnail)
    }

    /**
     * A null or empty URL hides the logo. Featured rows request the logo at the network's height.
     */
    protected fun loadNetworkLogo(networkLogoUrl: String?, isFeatured: Boolean = false, tvNetworkIdType: TvNetworkId) {
        val logoView = itemView.findViewById<ImageView>(R.id.item_network_logo) ?: return
        if (networkLogoUrl.isNullOrEmpty()) {
            logoView.visibility = View.GONE
            return
        }
        logoView.visibility = View.VISIBLE
        val height = if (isFeatured) {
            generateNetworkLogoHeightByNetworkId(itemView.resources, tvNetworkIdType)
        } else {
            itemView.resources.getDimensionPixelSize(R.dimen.network_logo_height)
        }
        PicassoProvider.with(itemView.context).load(createImageUri(networkLogoUrl, height = height), null).into(logoView)
    }

    /**
     * Shows the item's badge label; a blank label, or a stacked template, hides the badge.
     */
    protected fun bindContentBadge(viewModel: CollectionItemViewModel, displayTemplate: DisplayTemplate) {
        val badge = itemView.findViewById<View>(R.id.contentBadge) ?: return
        val label = viewModel.contentBadgeLabel
        val stacked = displayTemplate == DisplayTemplate.STACKED || displayTemplate == DisplayTemplate.NATION_CHANNELS_STACKED
        badge.findViewById<TextView>(R.id.contentBadgeLabel)?.text = label
        badge.visibility = if (label.isBlank() || stacked) View.GONE else View.VISIBLE
    }

    /**
     * Hides a title or subtitle that has no text, so empty lines take no room.
     */
    protected fun checkTitleAndSubtitleContent(titleText: TextView?, subTitleText: TextView?) {
        listOfNotNull(titleText, subTitleText).forEach { textView ->
            if (textView.text.isNullOrBlank()) textView.visibility = View.GONE
        }
    }

    /**
     * Opens the detail screen of an item that has one, and records the item as viewed.
     */
    protected fun navigateToTheDetailView(viewModel: CollectionItemViewModel?, uiElementUsed: PlaylistItemSelectedData.UIElementUsed?) {
        if (viewModel == null || !viewModel.shouldDisplayInfoIcon()) return
        val bundle = viewModel.infoIconClickEventNavigationBundle
        bundle.putString("source_type", "Collection")
        uiElementUsed?.let { bundle.putString("click_destination", it.label) }
        AnalyticsHelper.trackCollectionItemViewed(AnalyticCollectionItemAdapter.newInstance().adapt(bundle))
        navControllerProvider.findNavController().navigate(R.id.action_homeFragment_to_detailScreenFragment, bundle)
    }
}
