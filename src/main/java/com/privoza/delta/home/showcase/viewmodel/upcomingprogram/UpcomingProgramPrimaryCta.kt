/*
 * Builds the primary button for an upcoming programme from the item alone, on each read. The
 * button carries a detail navigation bundle, the reminder title and icon, and the house id used
 * for the reminder.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import androidx.core.os.bundleOf
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

/**
 * An upcoming programme offers a reminder for its first linked house id; the tap opens its detail
 * screen.
 */
class UpcomingProgramPrimaryCta(
    private val item: UpcomingProgramCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider
) : PrimaryCtaDelegate {

    override val primaryCta: ShowcaseCta?
        get() {
            // Three keys come from string resources and one is the literal "ref_id". Every value
            // falls back to an empty string, so a missing refId, URL, collection title or
            // collection type still produces its key. The same bundle is then handed to the
            // analytics provider, and anything that call writes into it is kept.
            val navBundle = bundleOf(
                "ref_id" to item.refId.orEmpty(),
                stringProvider.getString(R.string.ARG_DATA) to item.detailScreenUrl.orEmpty(),
                stringProvider.getString(R.string.ARG_COLLECTION_TITLE) to item.collectionItemMetadata?.collectionTitle.orEmpty(),
                stringProvider.getString(R.string.ARG_COLLECTION_TYPE) to item.collectionType.orEmpty(),
            ).also { analyticBundleProvider.getAnalyticBundle(it) }
            // The reminder house id is the id of the first linked entry; a null or empty list
            // gives null.
            return ShowcaseCta(
                navigation = NavigationDelegate.Detail(navBundle),
                title = stringProvider.getString(R.string.remind_me),
                iconStyle = ShowcaseCta.Icon.Reminder,
                reminderHouseId = item.houseIDLinked?.firstOrNull()?.id
            )
        }
}
