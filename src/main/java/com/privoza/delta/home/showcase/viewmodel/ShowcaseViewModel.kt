/*
 * Combines the many showcase delegate interfaces into one contract for showcase items.
 * Implementers must supply item, networkLogoUrl and playbackBundle, while frameNavigation,
 * frameClickable and tuneInKicker have defaults.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

interface ShowcaseViewModel :
    ResumeProgressDelegate,
    AutoPlayDelegate,
    KickerDelegate,
    LiveDelegate,
    PlayabilityDelegate,
    ResumableDelegate,
    HeadlineDelegate,
    SubscriptDelegate,
    MetadataDelegate,
    TvNetworkIdDelegate,
    BookmarkDelegate,
    BadgeSourceDelegate,
    HeroDelegate,
    PrimaryCtaDelegate,
    SecondaryCtaDelegate,
    ClockDelegate {
    /**
     * By default this follows the primary CTA's navigation, and it is null when there is no
     * primary CTA.
     */
    val frameNavigation: NavigationDelegate?
        get() = primaryCta?.navigationDelegate
    /**
     * By default the frame is not clickable, so implementers override this to enable it.
     */
    val frameClickable: Boolean
        get() = false
    val item: CollectionItem
    val networkLogoUrl: String?
    val tuneInKicker: String?
        get() = null
    val playbackBundle: Bundle
}
