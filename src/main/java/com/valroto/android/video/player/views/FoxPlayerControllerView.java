/*
 * Extends ExoPlayer's PlayerControlView so that the preview-pass overlay inside its inflated
 * layout can be reached through the ControllerViewUI contract.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class FoxPlayerControllerView extends PlayerControlView implements FoxPlayerDeviceViewUI.ControllerViewUI {
    private final FoxPreviewPassView previewPassView;

    public FoxPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looked up after super() has inflated the controller layout. The result is null if that
        // layout lacks this id, which is why the getter is @Nullable.
        previewPassView = findViewById(R.id.fox_preview_pass_overlay);
    }

    @Override
    @Nullable
    public FoxPreviewPassView getPreviewPassView() {
        return previewPassView;
    }
}
