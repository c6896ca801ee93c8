/*
 * Shows a badge inside a wrapper view. The label view is looked up once. bind(BadgeSource)
 * subscribes to the source's badge stream on the main thread and hands each badge to bind(Badge),
 * which styles the label and shows or hides the wrapper. Only one subscription is held at a time,
 * and reset disposes it.
 */
package com.privoza.delta.view.badge

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.badge.source.BadgeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class BadgeBinder(
        private val badgeWrapperView : View?
) : IBadgeBinder {

    private val badgeLabelView : TextView? = badgeWrapperView?.findViewById(R.id.contentBadgeLabel)
    /**
     * Starts as an already-disposed handle, so the first bind or reset can call dispose without a
     * null check.
     */
    private var disposable : Disposable = Disposables.disposed()

    override fun bind(badgeSource: BadgeSource){
        // Drops the previous source's subscription so an older stream cannot overwrite badges from
        // the new one.
        disposable.dispose()
        disposable = badgeSource.badgeStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bind)
    }

    override fun bind(badge: Badge) {
        if (badgeWrapperView == null) return
        val resources = badgeWrapperView.resources

        // Null text becomes empty, which the visibility check below treats as "hide the badge".
        val badgeText = (badge.getText(resources) ?: "")

        if (badgeLabelView != null) {
            badgeLabelView.text = badgeText
            badgeLabelView.setBackgroundResource(badge.background)
            badgeLabelView.setTextColor(
                    ContextCompat.getColor(badgeWrapperView.context, badge.textColor))
        }

        badgeWrapperView.visibility =
                if (badgeText.isNotBlank()) View.VISIBLE // Text is visible
                else View.GONE // No text
    }

    override fun reset(){
        disposable.dispose()
    }
}
