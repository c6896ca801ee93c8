/*
 * A FrameLayout of diagnostic text panels that other code reaches through the DebugUI getters and
 * fills with text. onFinishInflate binds each field to a child view. Most panels also get two
 * shared touch handlers: a tap copies the text to the clipboard and then clears the panel, and a
 * long press clears the panel and hides it. The debug and device panels get no handlers.
 */
package com.valroto.android.video.player.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;

public class FoxPlayerDebugView extends FrameLayout implements FoxPlayerDeviceViewUI.DevicePlaybackUI.DebugUI {

    /**
     * Only onFinishInflate assigns these fields. The view must therefore be inflated from XML, and
     * the getters return null until that has run.
     */
    private TextView analyticsConvivaTextView;
    private TextView analyticsMuxTextView;
    private TextView analyticsOMTextView;
    private TextView bookMarkTextView;
    private TextView concurrencyMonitorTextView;
    private TextView contentTextView;
    private TextView debugTextView;
    private TextView deviceTextView;
    private TextView filmStripTextView;
    private TextView id3TagTextView;
    private TextView pingTextView;
    private TextView playBackTextView;
    private TextView previewPassTextView;

    /**
     * The four constructors match FrameLayout's so the view can be inflated or created in code;
     * none of them binds the child views.
     */
    public FoxPlayerDebugView(@NonNull Context context) {
        super(context);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public TextView getDeviceTextView() {
        return deviceTextView;
    }

    @Override
    public TextView getDebugTextView() {
        return debugTextView;
    }

    @Override
    public TextView getPlaybackTextView() {
        return playBackTextView;
    }

    /**
     * This returns a plain TextView, unlike ControllerViewUI.getPreviewPassView, which returns a
     * FoxPreviewPassView; the two methods come from different interfaces.
     */
    @Override
    public TextView getPreviewPassView() {
        return previewPassTextView;
    }

    @Override
    public TextView getPingTextView() {
        return pingTextView;
    }

    @Override
    public TextView getContentTextView() {
        return contentTextView;
    }

    @Override
    public TextView getAnalyticsConvivaTextView() {
        return analyticsConvivaTextView;
    }

    @Override
    public TextView getAnalyticsMuxTextView() {
        return analyticsMuxTextView;
    }

    @Override
    public TextView getAnalyticsOpenMeasurementTextView() {
        return analyticsOMTextView;
    }

    @Override
    public TextView getID3TagTextView() {
        return id3TagTextView;
    }

    @Override
    public TextView getFilmStripTextView() {
        return filmStripTextView;
    }

    @Override
    public TextView getBookMarkTextView() {
        return bookMarkTextView;
    }

    @Override
    public TextView getConcurrencyMonitorTextView() {
        return concurrencyMonitorTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // One listener instance is shared by every panel that has one. The cast to TextView holds
        // because it is attached only to TextViews.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = (TextView) v;
                final ClipboardManager clipboard =
                        (ClipboardManager) FoxPlayerDebugView.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the panel shows, even empty text, and uses "Player Debug" as the
                // clip label.
                final ClipData clip = ClipData.newPlainText("Player Debug", textView.getText());
                clipboard.setPrimaryClip(clip);
                // Clearing the text and removing all four compound drawables after copying leaves
                // an empty panel, so a later copy holds only newer output.
                textView.setText(null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        };
        final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final TextView textView = (TextView) v;
                textView.setText(null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // GONE removes the panel from layout. Nothing in this class makes it visible
                // again.
                v.setVisibility(View.GONE);
                // Returning true consumes the long press, so the click listener does not also fire
                // and copy the panel.
                return true;
            }
        };

        analyticsConvivaTextView = findViewById(R.id.analytics_conviva_debug_text_view);
        analyticsConvivaTextView.setOnClickListener(onClickListener);
        analyticsConvivaTextView.setOnLongClickListener(onLongClickListener);

        analyticsMuxTextView = findViewById(R.id.analytics_mux_debug_text_view);
        analyticsMuxTextView.setOnClickListener(onClickListener);
        analyticsMuxTextView.setOnLongClickListener(onLongClickListener);

        analyticsOMTextView = findViewById(R.id.analytics_om_debug_text_view);
        analyticsOMTextView.setOnClickListener(onClickListener);
        analyticsOMTextView.setOnLongClickListener(onLongClickListener);

        bookMarkTextView = findViewById(R.id.bookmark_debug_text_view);
        bookMarkTextView.setOnClickListener(onClickListener);
        bookMarkTextView.setOnLongClickListener(onLongClickListener);

        concurrencyMonitorTextView = findViewById(R.id.concurrency_monitor_debug_text_view);
        concurrencyMonitorTextView.setOnClickListener(onClickListener);
        concurrencyMonitorTextView.setOnLongClickListener(onLongClickListener);

        contentTextView = findViewById(R.id.content_debug_text_view);
        contentTextView.setOnClickListener(onClickListener);
        contentTextView.setOnLongClickListener(onLongClickListener);

        // These two panels are bound without touch handlers, so they cannot be copied, cleared or
        // hidden by tapping.
        debugTextView = findViewById(R.id.debug_text_view);
        deviceTextView = findViewById(R.id.device_text_view);

        id3TagTextView = findViewById(R.id.id3_tag_text_view);
        id3TagTextView.setOnClickListener(onClickListener);
        id3TagTextView.setOnLongClickListener(onLongClickListener);

        filmStripTextView = findViewById(R.id.filmstrip_debug_text_view);
        filmStripTextView.setOnClickListener(onClickListener);
        filmStripTextView.setOnLongClickListener(onLongClickListener);

        pingTextView = findViewById(R.id.ping_debug_text_view);
        pingTextView.setOnClickListener(onClickListener);
        pingTextView.setOnLongClickListener(onLongClickListener);

        playBackTextView = findViewById(R.id.playback_debug_text_view);
        playBackTextView.setOnClickListener(onClickListener);
        playBackTextView.setOnLongClickListener(onLongClickListener);

        // Each id must exist in the inflated layout; otherwise findViewById returns null and the
        // listener calls throw NullPointerException.
        previewPassTextView = findViewById(R.id.preview_pass_text_view);
        previewPassTextView.setOnClickListener(onClickListener);
        previewPassTextView.setOnLongClickListener(onLongClickListener);
    }
}
