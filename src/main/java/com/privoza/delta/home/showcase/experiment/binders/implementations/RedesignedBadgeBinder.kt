package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.IBadgeBinder
import com.privoza.delta.view.badge.source.BadgeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The redesigned showcase's content badge: one label view showing the latest badge of the bound
 * source; a blank label hides it.
 */
class RedesignedBadgeBinder(private val badgeView: TextView) : IBadgeBinder {

    private var disposable: Disposable = Disposables.disposed()

    override fun bind(badgeSource: BadgeSource) {
        // The previous source must no longer write into this reused view.
        disposable.dispose()
        disposable = badgeSource.badgeStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::bind)
    }

    override fun bind(badge: Badge) {
        val text = badge.getText(badgeView.resources).orEmpty()
        badgeView.text = text
        badgeView.setBackgroundResource(badge.background)
        badgeView.setTextColor(ContextCompat.getColor(badgeView.context, badge.textColor))
        badgeView.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
    }

    override fun reset() {
        disposable.dispose()
        badgeView.visibility = View.GONE
    }
}
