/*
 * Grid view holder for more-content items that titles movies with their name plus the release year
 * in parentheses, and uses a translucent white placeholder.
 */
package com.privoza.delta.commonuilib.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.network.model.shared.item.VideoItem;

public class MoreContentViewHolder extends SimpleItemGridViewHolder {

    public MoreContentViewHolder(View view, int gridSize, OnItemClickedListener itemClickedListener) {
        super(view, gridSize, true, itemClickedListener);
    }

    @Override
    protected CharSequence getTitle() {
        if (getItem() instanceof VideoItem && ((VideoItem) getItem()).isVideoTypeMovie()) {
            VideoItem videoItem = (VideoItem) getItem();
            // An empty or null year leaves just the name, so a movie without a year shows no empty
            // parentheses. Non-movie items keep the base class title.
            String releaseYear = TextUtils.isEmpty(videoItem.getReleaseYear()) ? "" : " (" + videoItem.getReleaseYear() + ")";
            return videoItem.getName() + releaseYear;
        }
        return super.getTitle();
    }

    @Override
    protected @DrawableRes int getPlaceholderDrawable() {
        return R.drawable.translucent_placeholder_white;
    }
}
