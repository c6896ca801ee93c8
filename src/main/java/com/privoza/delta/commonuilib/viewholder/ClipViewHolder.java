/*
 * Grid view holder for clip items that adds a duration label to what SimpleItemGridViewHolder
 * binds. setItem lets the base class bind first and then fills the label from the item's duration.
 * onRecycled empties the label again.
 */
package com.privoza.delta.commonuilib.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

/**
 * View Holder for clips.
 */
public class ClipViewHolder extends SimpleItemGridViewHolder {

    private final TextView duration;

    public ClipViewHolder(View itemView, int gridSize, SimpleItemGridViewHolder.OnItemClickedListener itemClickedListener) {
        super(itemView, gridSize, false, itemClickedListener);
        duration = itemView.findViewById(R.id.text_duration);
    }

    @Override
    public void setItem(@NonNull AbstractItem item, int selectedItemIndex, boolean userAuthorized) {
        super.setItem(item, selectedItemIndex, userAuthorized);
        duration.setText(getFormattedDuration());
    }

    /**
     * Only a VideoItem carries a duration, so other item types get an empty label. The cast to
     * long drops any fractional seconds before formatting.
     */
    protected CharSequence getFormattedDuration() {
        if (getItem() instanceof VideoItem) {
            final long durationSeconds = (long) ((VideoItem) getItem()).getDurationInSeconds();
            return TimeFormatter.secondsToTimeString(durationSeconds);
        }
        return "";
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clearing the text keeps a recycled holder from showing the previous clip's duration
        // before it is bound again.
        duration.setText(null);
    }

    @Override
    protected int getPlaceholderDrawable() {
        return R.drawable.translucent_placeholder_white;
    }
}
