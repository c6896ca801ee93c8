/*
 * Overlay for the preview pass that shows a minutes:seconds time text and a sign-in button. The
 * layout is inflated into the view itself, taken from the layout_id attribute when set or from a
 * default layout otherwise, and then the text and button are looked up. Sign-in clicks are
 * forwarded to each registered OnSignInMvpdClickedListener, and setExpirationTime rewrites the
 * text with an orientation-dependent prefix.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.player.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FoxPreviewPassView extends ConstraintLayout implements FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI {
    private final TextView    textView;
    private final Button      signInButton;
    private final Set<OnSignInMvpdClickedListener> signInMvpdClickedListeners = new HashSet<>();

    public FoxPreviewPassView(Context context, AttributeSet attrs) {
        super(context, attrs);


        int layoutId = R.layout.fox_preview_pass_view;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxPreviewPassView, 0, 0);

            try {
                // Keeps the default layout when the attribute is not set.
                layoutId = typedArray.getResourceId(R.styleable.FoxPreviewPassView_layout_id, layoutId);
            } finally {
                typedArray.recycle();
            }
        }

        // Inflating with this as the root attaches the layout's views as children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(layoutId, this);

        textView    = findViewById(R.id.preview_pass_text);
        signInButton = findViewById(R.id.preview_pass_button);


        if (signInButton != null) {
            signInButton.setOnClickListener(v -> {
                for (OnSignInMvpdClickedListener listener : signInMvpdClickedListeners) {
                    listener.onSignInMvpdClicked();
                }
            });
        }

    }

    @Override
    public void setExpirationTime(long expirationTimeMs) {
        // Negative values are ignored, and the previous text stays on screen.
        if (expirationTimeMs < 0) {
            return;
        }

        if (textView != null) {
            // The prefix stays empty when the orientation is neither portrait nor landscape, and
            // the text then starts with a space.
            String prefix = "";

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                prefix =  getContext().getString(R.string.preview_pass_overlay_portrait_title);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                prefix = getContext().getString(R.string.preview_pass_overlay_landscape_title);
            }

            // Only minutes and seconds within the hour are shown. For example, 125000 ms gives 2
            // minutes and 5 seconds, "02:05", and 3725000 ms, one hour later, also gives "02:05"
            // because the hour is dropped.
            String text = String.format(Locale.getDefault(),
                    "%s %02d:%02d %s",
                    prefix,
                    // minutes
                    TimeUnit.MILLISECONDS.toMinutes(expirationTimeMs) % 60,
                    // seconds
                    TimeUnit.MILLISECONDS.toSeconds(expirationTimeMs) % 60,
                    // metric label
                    getContext().getString(R.string.preview_pass_overlay_metric));
            textView.setText(text);
        }

    }

    @Override
    public void addSignInMvpdClickedListener(OnSignInMvpdClickedListener listener) {
        if (signInMvpdClickedListeners != null && listener != null) {
            signInMvpdClickedListeners.add(listener);
        }
    }

    @Override
    public void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener listener) {
        if (signInMvpdClickedListeners != null && listener != null) {
            signInMvpdClickedListeners.remove(listener);
        }
    }
}
