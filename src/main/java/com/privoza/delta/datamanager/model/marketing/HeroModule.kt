/*
 * Marketing hero item pairing a perk with media info. It takes its view type from a delegate
 * through Kotlin interface delegation. equals and hashCode are hand-written so that two heroes
 * compare by perk, media and the viewType() value rather than by delegate object identity.
 * default() builds a placeholder hero with a hero-flavoured perk and a layout-based view type.
 */
package com.privoza.delta.datamanager.model.marketing

import androidx.annotation.LayoutRes
import com.privoza.delta.common.delegate.data.DefaultViewTypeDelegate
import com.privoza.delta.common.delegate.data.LayoutViewTypeDelegate
import com.privoza.delta.common.delegate.data.ViewTypeDelegate

data class HeroModule(
    val perk: PerkModule,
    val mediaInfo: MediaInfo,
    val viewTypeDelegate: ViewTypeDelegate = DefaultViewTypeDelegate()
) : ViewTypeDelegate by viewTypeDelegate {
    /**
     * The generated data-class equals would compare viewTypeDelegate itself. The anonymous
     * delegates from default() would then make otherwise identical heroes unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HeroModule) {
            return this.mediaInfo == other.mediaInfo &&
                    this.perk == other.perk &&
                    other.viewType() == this.viewType()
        }
        // Reached only for non-HeroModule arguments. The superclass is Any, so this is reference
        // equality and returns false.
        return super.equals(other)
    }

    /**
     * Uses the same three inputs as equals, so heroes that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = perk.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + viewType().hashCode()
        return result
    }

    companion object {
        fun default(
            @LayoutRes heroModuleViewType: Int,
            @LayoutRes perkModuleViewType: Int,
            isVideo: Boolean = true,
        ): HeroModule {
            // The perk is built with isHeroModule = true, so it gets hero title and subtitle text.
            return HeroModule(
                perk = PerkModule.default(perkModuleViewType, true),
                mediaInfo = MediaInfo.default(isVideo),
                viewTypeDelegate = object : ViewTypeDelegate by LayoutViewTypeDelegate(heroModuleViewType) {}
            )
        }
    }
}
