/*
 * Shows a key-art image under a shutter overlay, loading the image with Glide and fading the
 * shutter in and out. The constructor inflates the layout named by the curtain_layout_id attribute
 * (fox_curtain_riser_view when absent) into this view and then looks up the image and shutter
 * views by id. If the chosen layout lacks those ids, those fields are null, so the public methods
 * check them before use. initKeyArtImage stores the URL that showKeyArtImage and the private
 * loader read on every later reload. Shutter logo, visibility and fade calls are forwarded to the
 * shutter view.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.R;

public class FoxCurtainRiserView extends ConstraintLayout implements FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI,
        FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI {

    private final ImageView keyArtImageView;
    private final FoxShutterView shutterView;

    private final RequestManager glide;
    private final ImageBlurTransformation imageBlurTransformation;
    private String keyArtImageUrl;

    public FoxCurtainRiserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        int layoutId = R.layout.fox_curtain_riser_view;

        // A null attribute set, as when the view is built in code, keeps the default layout id.
        if (attributeSet != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attributeSet,
                    R.styleable.FoxCurtainRiserView,
                    0, 0);

            try {
                layoutId = a.getResourceId(R.styleable.FoxCurtainRiserView_curtain_layout_id, layoutId);

            } finally {
                // Recycling in finally returns the TypedArray to the theme even if reading the
                // attribute throws.
                a.recycle();
            }
        }

        LayoutInflater.from(context)
                .inflate(layoutId, this);

        keyArtImageView = findViewById(R.id.keyart_image);
        shutterView = findViewById(R.id.fox_shutter_view);

        // The request manager and blur transformation are made once per view and reused by every
        // key-art load.
        glide = Glide.with(context);
        imageBlurTransformation = new ImageBlurTransformation(context);
    }


    @Override
    public void initKeyArtImage(@Nullable String keyArtImageUrl,
                                boolean isVideoPlaying) {
        this.keyArtImageUrl = keyArtImageUrl;
        // The playing flag becomes the blur flag: with video playing the art is center-cropped and
        // blurred, otherwise it is shown center-inside without blur.
        showKeyArtImage(true, isVideoPlaying);
    }

    private void loadKeyArtImageIntoTarget(@Nullable BitmapTransformation ... transforms) {
        // Clearing first cancels any load still running into this view, so a slower earlier
        // request cannot replace the image requested now.
        glide.clear(keyArtImageView);
        RequestBuilder<Drawable> request = glide
                .load(keyArtImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    private static final String TAG = "FoxPlayerView";

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException,
                                                Object o,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {

                        Log.w(TAG, String.format("%s loading logo image failed to load", keyArtImageUrl));
                        Log.w(TAG, "Glide Load failed", glideException);
                        // log entire trace if available
                        if (glideException != null) {
                            glideException.logRootCauses(TAG);
                        }
                        // return false to ensure that Target receives onLoadFailed and not handled
                        // elsewhere
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable,
                                                   Object o,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        Log.d(TAG, String.format("%s logo image loaded successfully", keyArtImageUrl));
                        return false;
                    }
                });
        // Transforms are applied only when the first one is non-null; a call with no arguments
        // loads the image with Glide's default fitting.
        if ((transforms != null) && (transforms.length > 0) && (transforms[0] != null)) {
            // Several transforms run in the order given, so with blur the image is cropped to the
            // view first and then blurred.
            request.transform(transforms);
        }
        request.into(keyArtImageView);
    }

    @Override
    public void showKeyArtImage(boolean showKeyArt, boolean withBlurEffect) {
        if(keyArtImageView != null) {

            if(showKeyArt) {
                if(withBlurEffect) {
                    loadKeyArtImageIntoTarget(new CenterCrop(), imageBlurTransformation);
                } else {
                    loadKeyArtImageIntoTarget(new CenterInside());
                }
            }

            // Visibility is set even when showKeyArt is false, but hiding does not clear the image
            // already loaded.
            keyArtImageView.setVisibility(showKeyArt ? VISIBLE : GONE);
        }
    }

    @Override
    public void setShutterNetworkLogo(Context context, String imageUrl) {
        if (this.shutterView != null) {
            // A running fade is stopped before the logo changes.
            this.shutterView.clearAnimation();
            this.shutterView.setShutterNetworkLogo(context, imageUrl);
        }
    }

    @Override
    public void showShutter(boolean show) {
        if (this.shutterView != null) {
            this.shutterView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void fadeInShutter(final long durationMs) {
        if (this.shutterView != null) {
            // The given duration overrides whatever duration the fade_in resource declares; for
            // example 500 makes the fade last half a second.
            Animation fadeIn =  AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fadeIn.setDuration(durationMs);
            this.shutterView.startAnimation(fadeIn);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the finished animation detaches it from the shutter, leaving the
                    // view at its normal drawn state.
                    shutterView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation){ }
            });
        }
    }

    @Override
    public void fadeOutShutter(final long durationMs, final boolean hide) {
        if (this.shutterView != null) {
            Animation fadeOut =  AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOut.setDuration(durationMs);
            this.shutterView.startAnimation(fadeOut);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    shutterView.clearAnimation();
                    // Once the fade ends the shutter is set to GONE, so it stops taking layout
                    // space as well as being invisible.
                    showShutter(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation){ }
            });
        }
    }
}
