/*
 * Shows a detail-screen action tray by inflating a fixed layout into this ConstraintLayout,
 * caching its child views, and revealing only the items an ActionTrayModel turns on. setModel
 * wires each revealed item's click to the matching ActionItemClickListener callback. The
 * update*UiState methods later swap labels, icons and circle backgrounds as favorite, reminder or
 * download state changes. The stored model supplies the selected or default display names; before
 * setModel has run, those methods write null text. setListener may be called before or after
 * setModel, since each click lambda reads the listener field only when tapped.
 */
package com.privoza.delta.detailscreenredesign.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actiontray.ActionItemClickListener
import com.privoza.delta.downloads.DownloadActionTrayStatusView
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionTrayModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

class ActionTrayView : ConstraintLayout {

    /**
     * Null until setListener is called; while null, taps on tray items do nothing.
     */
    private var listener: ActionItemClickListener? = null

    /**
     * Filled once by initViews; any id absent from the layout leaves its field null, and every use
     * goes through ?. so that view is just skipped.
     */
    private var actionTrayFavorites: ConstraintLayout? = null
    private var actionTrayFavoritesCircle: ConstraintLayout? = null
    private var actionTrayReminders: ConstraintLayout? = null
    private var actionTrayRemindersCircle: ConstraintLayout? = null
    private var actionTrayTrailer: ConstraintLayout? = null
    private var actionTrayDownloadStatus: DownloadActionTrayStatusView? = null
    private var actionTrayShare: ConstraintLayout? = null
    private var actionTrayFavoritesIcon: ImageView? = null
    private var actionTrayFavoritesCircleIcon: ImageView? = null
    private var actionTrayRemindersIcon: ImageView? = null
    private var actionTrayRemindersCircleIcon: ImageView? = null
    private var actionTrayFavoritesText: TextView? = null
    private var actionTrayFavoritesCircleText: TextView? = null
    private var actionTrayRemindersText: TextView? = null
    private var actionTrayRemindersCircleText: TextView? = null
    private var actionTrayTrailerText: TextView? = null
    private var actionTrayShareText: TextView? = null
    private var actionTrayWatchlistText: TextView? = null
    /**
     * Last model passed to setModel; the update methods read its display names, so they depend on
     * setModel having run first.
     */
    private var actionTrayModel: ActionTrayModel? = null

    /**
     * Every constructor calls init, so the layout is inflated and the views cached however the
     * view is created, from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    /**
     * Unlike the two-argument constructor, this one takes a non-null AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // With root this and attachToRoot true, inflate returns this view itself, so initViews
        // looks up ids among the tray's own new children.
        val actionTrayView = LayoutInflater.from(context).inflate(R.layout.detail_screen_action_tray, this, true)
        initViews(actionTrayView)
    }

    fun setListener(listener: ActionItemClickListener?) {
        this.listener = listener
    }

    /**
     * Lookups happen once here; the rest of the class works only with these cached references.
     */
    private fun initViews(view: View) {
        actionTrayFavorites = view.findViewById(R.id.favorites)
        actionTrayFavoritesCircle = view.findViewById(R.id.favorites_circle)
        actionTrayReminders = view.findViewById(R.id.reminders)
        actionTrayRemindersCircle = view.findViewById(R.id.reminders_circle)
        actionTrayTrailer = view.findViewById(R.id.trailer)
        actionTrayDownloadStatus = view.findViewById(R.id.downloads)
        actionTrayShare = view.findViewById(R.id.share)
        actionTrayFavoritesIcon = view.findViewById(R.id.favorite_icon)
        actionTrayFavoritesCircleIcon = view.findViewById(R.id.favorite_circle_icon)
        actionTrayRemindersIcon = view.findViewById(R.id.reminders_icon)
        actionTrayRemindersCircleIcon = view.findViewById(R.id.reminders_circle_icon)
        actionTrayFavoritesText = view.findViewById(R.id.favorite_icon_text)
        actionTrayFavoritesCircleText = view.findViewById(R.id.favorite_circle_icon_text)
        actionTrayRemindersText = view.findViewById(R.id.reminders_icon_text)
        actionTrayRemindersCircleText = view.findViewById(R.id.reminders_circle_icon_text)
        actionTrayTrailerText = view.findViewById(R.id.trailer_icon_text)
        actionTrayShareText = view.findViewById(R.id.share_icon_text)
        actionTrayWatchlistText = view.findViewById(R.id.watchlist_icon_text)
    }

    fun setModel(actionTrayModel: ActionTrayModel) {
        setItemViews(actionTrayModel)
    }

    /**
     * Only ever makes items visible: an item whose flag is false keeps whatever visibility the
     * layout or an earlier call gave it. Each setOnClickListener replaces the previous listener,
     * so calling setModel again does not stack callbacks.
     */
    private fun setItemViews(actionTrayModel: ActionTrayModel) {
        this.actionTrayModel = actionTrayModel
        if (actionTrayModel.isFavoritesEnabled) {
            actionTrayFavoritesText?.text = actionTrayModel.favoritesDefaultDisplayName
            actionTrayFavorites?.visibility = View.VISIBLE
            actionTrayFavorites?.setOnClickListener {
                // false marks a plain favorite; the watchlist branch below passes true through the
                // same callback.
                listener?.onFavoriteSelected(false)
            }
        }
        if (actionTrayModel.isFavoritesCircleEnabled) {
            actionTrayFavoritesCircleText?.text = actionTrayModel.favoritesDefaultDisplayName
            actionTrayFavoritesCircle?.visibility = View.VISIBLE
            actionTrayFavoritesCircle?.setOnClickListener {
                listener?.onFavoriteSelected(false)
            }
        }
        if (actionTrayModel.isRemindersEnabled) {
            // The label follows the container's selected flag, which updateReminderUiState sets.
            // After updateReminderUiState(true), a later setModel keeps the selected name instead
            // of resetting to the default.
            actionTrayRemindersText?.text = if (actionTrayReminders?.isSelected == true) actionTrayModel.remindersSelectedDisplayName else actionTrayModel.remindersDefaultDisplayName
            actionTrayReminders?.visibility = View.VISIBLE
            actionTrayReminders?.setOnClickListener {
                listener?.onRemindersSelected()
            }
        }
        if (actionTrayModel.isRemindersCircleEnabled) {
            actionTrayRemindersCircleText?.text = if (actionTrayRemindersCircle?.isSelected == true) actionTrayModel.remindersSelectedDisplayName else actionTrayModel.remindersDefaultDisplayName
            actionTrayRemindersCircle?.visibility = View.VISIBLE
            actionTrayRemindersCircle?.setOnClickListener {
                listener?.onRemindersSelected()
            }
        }
        if (actionTrayModel.isDownloadsEnabled) {
            actionTrayDownloadStatus?.visibility = View.VISIBLE
            // The label is set only when the model has a name; with null, the status view keeps
            // its current label.
            actionTrayModel.downloadDefaultDisplayName?.let { actionTrayDownloadStatus?.setLabel(it) }
            actionTrayDownloadStatus?.setOnClickListener {
                listener?.onDownloadSelected()
            }
        }
        if (actionTrayModel.isTrailerEnabled) {
            actionTrayTrailerText?.text = actionTrayModel.trailerDefaultDisplayName
            actionTrayTrailer?.visibility = View.VISIBLE
            actionTrayTrailer?.setOnClickListener {
                listener?.onTrailerSelected()
            }
        }
        if (actionTrayModel.isShareEnabled) {
            actionTrayShareText?.text = actionTrayModel.shareDefaultDisplayName
            actionTrayShare?.visibility = View.VISIBLE
            actionTrayShare?.setOnClickListener {
                listener?.onShareSelected()
            }
        }
        // The watchlist item reuses the favorites views.
        if (actionTrayModel.isWatchlistEnabled) {
            // Runs after the favorites block, so when both flags are true the watchlist name and
            // the true-flag click handler overwrite the favorites ones.
            actionTrayFavoritesText?.text = actionTrayModel.watchlistDefaultDisplayName
            actionTrayFavorites?.visibility = View.VISIBLE
            actionTrayFavorites?.setOnClickListener {
                listener?.onFavoriteSelected(true)
            }
        }
    }

    /**
     * Also stores the state in isSelected so a later setModel picks the matching reminder label.
     */
    fun updateReminderUiState(isReminderEnabled: Boolean) {
        context?.let { context ->
            val drawable: Drawable?
            if (isReminderEnabled) {
                actionTrayReminders?.isSelected = true
                actionTrayRemindersText?.text = actionTrayModel?.remindersSelectedDisplayName
                // ContextCompat.getDrawable can return null; setImageDrawable(null) then leaves
                // the icon empty.
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_reminder_filled_toolbar)
            } else {
                actionTrayReminders?.isSelected = false
                actionTrayRemindersText?.text = actionTrayModel?.remindersDefaultDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_tray_reminder_off)
            }
            actionTrayRemindersIcon?.setImageDrawable(drawable)
        }
    }

    /**
     * Circle variant: besides the label and icon, it swaps the icon background between bg_circle
     * when on and bg_circle_gray when off.
     */
    fun updateReminderCircleUiState(isReminderEnabled: Boolean) {
        context?.let { context ->
            val drawable: Drawable?
            val background: Drawable?
            if (isReminderEnabled) {
                actionTrayRemindersCircle?.isSelected = true
                actionTrayRemindersCircleText?.text = actionTrayModel?.remindersSelectedDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_tray_reminder_circle_on)
                background = ContextCompat.getDrawable(context, R.drawable.bg_circle)
            } else {
                actionTrayRemindersCircle?.isSelected = false
                actionTrayRemindersCircleText?.text = actionTrayModel?.remindersDefaultDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_tray_reminder_circle_off)
                background = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray)
            }
            actionTrayRemindersCircleIcon?.setImageDrawable(drawable)
            actionTrayRemindersCircleIcon?.background = background
        }
    }

    /**
     * Unlike the reminder methods, this does not touch isSelected, and it writes to the same text
     * view the watchlist item uses.
     */
    fun updateFavoritedUiState(isFavorited: Boolean) {
        context?.let { context ->
            val drawable: Drawable?
            if (isFavorited) {
                actionTrayFavoritesText?.text = actionTrayModel?.favoritesSelectedDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_tray_favorite_on)
            } else {
                actionTrayFavoritesText?.text = actionTrayModel?.favoritesDefaultDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_tray_favorite_off)
            }
            actionTrayFavoritesIcon?.setImageDrawable(drawable)
        }
    }

    /**
     * Same on/off pattern as the reminder circle: a done icon on bg_circle when favorited, an add
     * icon on bg_circle_gray otherwise.
     */
    fun updateFavoritedCircleUiState(isFavorited: Boolean) {
        context?.let { context ->
            val drawable: Drawable?
            val background: Drawable?
            if (isFavorited) {
                actionTrayFavoritesCircleText?.text = actionTrayModel?.favoritesSelectedDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_done)
                background = ContextCompat.getDrawable(context, R.drawable.bg_circle)
            } else {
                actionTrayFavoritesCircleText?.text = actionTrayModel?.favoritesDefaultDisplayName
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_white)
                background = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray)
            }
            actionTrayFavoritesCircleIcon?.setImageDrawable(drawable)
            actionTrayFavoritesCircleIcon?.background = background
        }
    }

    fun updateDownloadUiState(status: VideoItemDownloadStatus?) {
        // The status, null included, goes straight to DownloadActionTrayStatusView, which decides
        // how to render it.
        actionTrayDownloadStatus?.status = status
    }

    /**
     * Exposes the cached download view; it is null if the layout has no downloads id.
     */
    fun getActionTrayDownloadStatus(): DownloadActionTrayStatusView? {
        return actionTrayDownloadStatus
    }
}
