/*
 * Drives the ad controls shown over the player during ads. Callers push the counter text,
 * remaining time, progress and visibility through the AdPlaybackUI methods, and each setter does
 * nothing when its view is absent from the layout. The learn-more page view is held together with
 * its listener, so a page view swapped in through setLearnMoreView keeps the same listener and
 * takes the old view's place in the layout. clickAd hides the learn-more link and hands the URL to
 * the page view, which then shows itself over the player.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;

/**
 * The player view shown during an ad pod: the ad counter, the time the ad has left, its progress,
 * the skip button and the "learn more" link that opens the ad's page.
 */
public class FoxDeviceAdPlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.AdPlaybackUI {

    /**
     * Each view field is looked up once in the constructor and is null when the inflated layout
     * lacks that id, so every method checks it before use.
     */
    @Nullable
    private final TextView adCounterTextView;
    @Nullable
    private final TextView adDurationTextView;
    @Nullable
    private final ProgressBar adProgressBar;
    @Nullable
    private final View adSkipButton;
    @Nullable
    private final TextView adLearnMoreTextView;
    /**
     * Not final, because setLearnMoreView can replace it.
     */
    @Nullable
    private AdLearnMoreUI adLearnMoreView;
    /**
     * Kept here so that a page view swapped in later gets the listener that was set before the
     * swap.
     */
    @Nullable
    private AdLearnMoreEventListener adLearnMoreEventListener;

    public FoxDeviceAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adCounterTextView = findViewById(R.id.ad_counter_text);
        adDurationTextView = findViewById(R.id.ad_duration_text);
        adProgressBar = findViewById(R.id.ad_progress);
        adSkipButton = findViewById(R.id.ad_skip_button);
        adLearnMoreTextView = findViewById(R.id.ad_learn_more_text);
        adLearnMoreView = findViewById(R.id.ad_learn_more_view);
        // The skip button starts hidden as GONE, so it takes no space until a caller asks to show
        // it.
        showAdSkip(false);
    }

    @Override
    public void setAdLearnMoreListener(AdLearnMoreEventListener listener) {
        this.adLearnMoreEventListener = listener;
        if (adLearnMoreView != null) {
            adLearnMoreView.setAdLearnMoreListener(listener);
        }
    }

    @Override
    public void setAdSkipClickedListener(OnAdSkipClickedListener listener) {
        if (adSkipButton != null) {
            // A null listener clears the click handler; otherwise the lambda turns the view's
            // click into the ad-skip callback.
            adSkipButton.setOnClickListener(listener != null ? v -> listener.onAdSkipClicked() : null);
        }
    }

    @Override
    public void setAdDurationText(String adDuration) {
        if (adDurationTextView != null) {
            adDurationTextView.setText(adDuration);
        }
    }

    @Override
    public void setAdCounterText(String adCounterText) {
        if (adCounterTextView != null) {
            adCounterTextView.setText(adCounterText);
        }
    }

    @Override
    public void setAdProgress(int adDuration) {
        if (adProgressBar != null) {
            // Progress is read against the max set by setAdProgressMax: with max 30 and progress
            // 15, the bar is half full.
            adProgressBar.setProgress(adDuration);
        }
    }

    @Override
    public void setAdProgressMax(int adDuration) {
        if (adProgressBar != null) {
            adProgressBar.setMax(adDuration);
        }
    }

    @Override
    public void showAdSkip(boolean shouldShow) {
        if (adSkipButton != null) {
            adSkipButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAdLearnMore(boolean shouldShow) {
        if (adLearnMoreTextView != null) {
            adLearnMoreTextView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the given view in place of the current "learn more" page view, with the same listener.
     */
    @Override
    public void setLearnMoreView(FoxDevicePlayerAdLearnMoreView foxDevicePlayerAdLearnMoreView) {
        if (foxDevicePlayerAdLearnMoreView == null) {
            return;
        }
        // The new view is put into a layout only when the old view sits in one; otherwise only the
        // reference and the listener change, and the new view is not added anywhere.
        if (adLearnMoreView != null && adLearnMoreView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) adLearnMoreView.getParent();
            int index = parent.indexOfChild(adLearnMoreView);
            parent.removeView(adLearnMoreView);
            // addView throws when the child already has a parent, so the new view is first
            // detached from any layout it is in.
            if (foxDevicePlayerAdLearnMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) foxDevicePlayerAdLearnMoreView.getParent()).removeView(foxDevicePlayerAdLearnMoreView);
            }
            // Using the same index and the old view's layout params keeps the new view at the old
            // one's place and size within the parent.
            parent.addView(foxDevicePlayerAdLearnMoreView, index, adLearnMoreView.getLayoutParams());
        }
        adLearnMoreView = foxDevicePlayerAdLearnMoreView;
        adLearnMoreView.setAdLearnMoreListener(adLearnMoreEventListener);
    }

    @Override
    public TextView getAdLearnMoreTextView() {
        return adLearnMoreTextView;
    }

    @Override
    public AdLearnMoreUI getAdLearnMoreView() {
        return adLearnMoreView;
    }

    @Override
    public TextView getAdCounterTextView() {
        return adCounterTextView;
    }

    /**
     * Opens the page of the clicked ad over the player and hides the "learn more" link.
     */
    @Override
    public void clickAd(String clickUrl) {
        // With no page view or no URL nothing happens, and the link keeps its current visibility.
        if (adLearnMoreView != null && clickUrl != null) {
            showAdLearnMore(false);
            adLearnMoreView.loadUrl(clickUrl);
        }
    }
}
