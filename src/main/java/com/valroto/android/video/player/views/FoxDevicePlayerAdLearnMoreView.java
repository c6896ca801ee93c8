/*
 * Wraps a WebView that loads the clicked ad's URL and then becomes visible. On close it blanks the
 * page, hides itself and notifies the listener; it starts out hidden.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;

/**
 * Shows the page of a clicked ad over the ad player, with a button that closes it again.
 */
public class FoxDevicePlayerAdLearnMoreView extends FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreUI {

    private final WebView webView;
    @Nullable
    private FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreEventListener;

    public FoxDevicePlayerAdLearnMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the WebView and the close button become its children.
        LayoutInflater.from(context).inflate(R.layout.fox_ad_learn_more_view, this);
        webView = findViewById(R.id.ad_learn_more_web_view);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        View closeButton = findViewById(R.id.ad_learn_more_close);
        closeButton.setOnClickListener(v -> close());
        setVisibility(GONE);
    }

    @Override
    protected void loadUrl(String adLearnMoreUrl) {
        webView.loadUrl(adLearnMoreUrl);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the page and tells the listener, which lets the ad play on.
     */
    @Override
    public void close() {
        webView.stopLoading();
        // Loading about:blank after stopping replaces the ad page, so it no longer runs while
        // hidden and does not flash up on the next open.
        webView.loadUrl("about:blank");
        setVisibility(GONE);
        // The listener may still be null when none was set.
        if (adLearnMoreEventListener != null) {
            adLearnMoreEventListener.onClosed();
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreEventListener) {
        this.adLearnMoreEventListener = adLearnMoreEventListener;
    }
}
