/*
 * Marketing perk item with title, subtitle, message and image dimensions. Its view type comes from
 * a delegate through interface delegation. equals and hashCode are overridden to compare the
 * viewType() value instead of the delegate object, keeping instances with separate but equivalent
 * delegates equal. default() builds placeholder perks, worded differently for hero and plain use.
 */
package com.privoza.delta.datamanager.model.marketing

import androidx.annotation.LayoutRes
import com.privoza.delta.common.delegate.data.DefaultViewTypeDelegate
import com.privoza.delta.common.delegate.data.LayoutViewTypeDelegate
import com.privoza.delta.common.delegate.data.ViewTypeDelegate

data class PerkModule(
    val title: String,
    val subtitle: String,
    val message: String,
    val image: ImageDimensions = ImageDimensions(),
    val viewTypeDelegate: ViewTypeDelegate = DefaultViewTypeDelegate()
) : ViewTypeDelegate by viewTypeDelegate {
    /**
     * Compares the viewType() result rather than the delegate, because data-class equality would
     * compare the anonymous delegate objects by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PerkModule) {
            return other.title == this.title &&
                    other.subtitle == this.subtitle &&
                    other.message == this.message &&
                    other.image == this.image &&
                    other.viewType() == this.viewType()
        }
        // Only non-PerkModule arguments reach here. Any.equals is reference equality, so the
        // result is false.
        return super.equals(other)
    }

    /**
     * Mirrors the five fields that equals checks, keeping the hash consistent with equality.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + viewType().hashCode()
        return result
    }

    companion object {
        /**
         * For example, default(x) yields title "Perk module" and an empty subtitle, while
         * default(x, true) yields "Hero module" and "Hero module subtitle". The message and
         * default image are the same either way.
         */
        fun default(@LayoutRes perkModuleViewType: Int, isHeroModule: Boolean = false): PerkModule =
            PerkModule(
                title = if (isHeroModule) "Hero module" else "Perk module",
                subtitle = if (isHeroModule) "Hero module subtitle" else "",
                message = "This is a default message",
                image = ImageDimensions(),
                viewTypeDelegate = object : ViewTypeDelegate by LayoutViewTypeDelegate(perkModuleViewType) {}
            )
    }
}
