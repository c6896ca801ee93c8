/*
 * Each read builds a Detail navigation bundle from the item's reference id, detail URL, collection
 * title and type, hands it to the analytics provider, and wraps it in a ShowcaseCta titled from
 * the chosen string resource. The constructor is private, so withDeepLinkButton is the only way to
 * create one.
 */
package com.privoza.delta.home.showcase.viewmodel

import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * The secondary button that opens the item's detail screen. Items without a detail screen have
 * none.
 */
class CollectionItemSecondaryCtaDelegate private constructor(
    private val item: CollectionItem,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val stringProvider: StringProvider,
    private val titleRes: Int
) : SecondaryCtaDelegate {

    /**
     * Rebuilt on every read, so each access yields a new ShowcaseCta and Bundle.
     */
    override val secondaryCta: ShowcaseCta?
        get() {
            val detailScreenUrl = item.detailScreenUrl
            // Null and empty URLs give no button; a blank but non-empty URL still makes one.
            if (detailScreenUrl.isNullOrEmpty()) return null
            // Missing reference id, collection title and type become empty strings, so the bundle
            // always holds all four keys.
            val navBundle = bundleOf(
                "ref_id" to item.refId.orEmpty(),
                stringProvider.getString(R.string.ARG_DATA) to detailScreenUrl,
                stringProvider.getString(R.string.ARG_COLLECTION_TITLE) to item.collectionItemMetadata?.collectionTitle.orEmpty(),
                stringProvider.getString(R.string.ARG_COLLECTION_TYPE) to item.collectionType.orEmpty(),
            ).also { analyticBundleProvider.getAnalyticBundle(it) }
            return ShowcaseCta(
                navigation = NavigationDelegate.Detail(navBundle),
                title = stringProvider.getString(titleRes),
                contentDescription = item.seriesName?.let {
                    // Null here overrides ShowcaseCta's default of the title, so an item without a
                    // series name gets no content description.
                    stringProvider.getString(R.string.accessibility_infoIconCTA).format(it)
                }
            )
        }

    companion object {
        /**
         * Fixes the button title to the series deep-link button string.
         */
        fun withDeepLinkButton(
            item: CollectionItem,
            analyticBundleProvider: AnalyticBundleProvider,
            stringProvider: StringProvider
        ) = CollectionItemSecondaryCtaDelegate(item, analyticBundleProvider, stringProvider, R.string.global_seriesDeepLinkButton)
    }
}
