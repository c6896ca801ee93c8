/*
 * Shutter layer that inflates a layout into itself, taken from the shutter_layout_id attribute or
 * a default, and shows a network logo in its shutter image. setShutterNetworkLogo demands an
 * Application context and then starts an asynchronous Glide load that caches on disk. The load's
 * listener only logs success or failure.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.R;
import com.google.android.exoplayer2.util.Log;

public class FoxShutterView extends ConstraintLayout implements FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI {
    private final ImageView shutterImageView;


    public FoxShutterView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public FoxShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int layoutId = R.layout.fox_shutter_view;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxShutterView, 0, 0);

            try {
                layoutId = typedArray.getResourceId(R.styleable.FoxShutterView_shutter_layout_id, layoutId);
            } finally {
                typedArray.recycle();
            }
        }

        LayoutInflater.from(context).inflate(layoutId, this);

        shutterImageView = findViewById(R.id.shutter_image);
    }

    @Override
    public void setShutterNetworkLogo(Context context, final String networkSource) {
        // This check runs before the null checks, so a non-Application context throws even when
        // networkSource is null.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        }

        // With no source or no image view, no load starts and the current image stays.
        if (networkSource == null || shutterImageView == null) {
            return;
        }

        // Glide with an Application context ties the request to the app's lifecycle rather than a
        // screen's. DiskCacheStrategy.ALL caches both the fetched data and the decoded image.
        Glide.with(context).load(networkSource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        final String tag = "FoxShutterView";

                        Log.w(tag, String.format("%s loading logo image failed to load", networkSource));
                        Log.w(tag, "Glide Load failed", e);
                        if (e != null) {
                            e.logRootCauses(tag);
                        }
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        final String tag = "FoxShutterView";

                        Log.d(tag, String.format("%s logo image loaded successfully", networkSource));
                        // Returning false lets Glide set the loaded drawable on shutterImageView
                        // as usual.
                        return false;
                    }
                })
                .into(shutterImageView);
    }
}
