/*
 * Shows a network logo and, when one is supplied, an MVPD logo beside it with a vertical divider
 * between them, inside a ConstraintLayout. Construction injects dependencies, inflates the layout
 * and captures two constraint sets. It then starts an asynchronous lookup of the network image
 * from the configuration repository. setMvpdLogoUrl loads the second logo through Picasso, and the
 * Picasso callback switches between the two constraint sets with an animated transition. Rx
 * subscriptions are held in a shared CompositeDisposable, which is cleared when the view leaves
 * the window.
 */
package com.privoza.delta.commonuilib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.commonuilib.inject.CommonUiComponentKt;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Widget for holding and displaying network and mvpd logo.
 */
public class NetworkAndMvpdLogoView extends ConstraintLayout {

    /**
     * Both injected fields are set by the component call at the start of init, and setNetwork at
     * the end of init reads them.
     */
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    FeatureFlagReader featureFlagReader;

    /**
     * Holds the subscriptions this view makes; it is protected so subclasses can add their own and
     * have them cleared on detach as well.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ImageView networkLogo;
    private ImageView mvpdLogo;
    private View verticalDivider;

    /**
     * Records which constraint set was applied last; it is not read back from the views' actual
     * visibility.
     */
    private boolean isMvpdLogoVisible;

    private MvpdLogoCallback mvpdLogoCallback = new MvpdLogoCallback();

    /**
     * Inflated layout with the MVPD logo and divider gone; hideMvpdLogo applies it.
     */
    private ConstraintSet originalConstraints = new ConstraintSet();
    /**
     * Same positions as the inflated layout but with the MVPD logo and divider visible;
     * showMvpdLogo applies it.
     */
    private ConstraintSet constraintsWithMvpd = new ConstraintSet();

    private NetworkLogoCallback networkLogoCallback = new NetworkLogoCallback();

    public NetworkAndMvpdLogoView(Context context) {
        this(context, null);
    }

    public NetworkAndMvpdLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkAndMvpdLogoView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        init(context, attrs, styleAttr);
    }

    private void init(Context context, AttributeSet attrs, int styleAttr) {
        // Injection has to come first because setNetwork, called at the end of init, reads
        // dcgConfigRepository.
        CommonUiComponentKt.getCommonUiComponent(context).inject(this);
        LayoutInflater.from(context).inflate(R.layout.cul_network_mvpd_logo_view, this);

        requestLayout();
        invalidate();

        networkLogo = findViewById(R.id.cul_network_logo);
        mvpdLogo = findViewById(R.id.cul_mvpd_logo);
        verticalDivider = findViewById(R.id.cul_vertical_divider);

        // The sets are cloned only after inflation, because clone copies the constraints of the
        // children currently in this layout.
        initConstraintSets();
        // The subclass hook runs once the views and constraint sets exist but still inside the
        // superclass constructor, so a subclass's own field initializers have not run yet.
        onInitComplete();

        // The network to display is read from a string resource rather than passed in by the
        // caller.
        final String networkName = getResources().getString(R.string.network_name);
        setNetwork(networkName);

    }

    private void initConstraintSets() {
        originalConstraints.clone(this);
        constraintsWithMvpd.clone(this);
        // Only visibility differs between the two sets; every other constraint is the one captured
        // from the inflated layout.
        originalConstraints.setVisibility(R.id.cul_mvpd_logo, View.GONE);
        originalConstraints.setVisibility(R.id.cul_vertical_divider, View.GONE);
        constraintsWithMvpd.setVisibility(R.id.cul_mvpd_logo, View.VISIBLE);
        constraintsWithMvpd.setVisibility(R.id.cul_vertical_divider, View.VISIBLE);
    }

    private void setNetwork(final String network) {

        // The config lookup runs on the io scheduler, and the result is handled on the main
        // thread, where the views and Picasso targets may be touched.
        Disposable networkImageDisposable = dcgConfigRepository.getConfig()
                .map(config -> {
                    return config.getNetworkImage(network);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(img -> {
                            String url = new ImageUrl.FixedHeightImage(
                                    img,
                                    getContext().getResources().getDimensionPixelOffset(R.dimen.network_logo_height)
                            ).asWebP().getUrl();
                            Timber.tag("LoadingLogos").d("network Logo = %s", url);
                            Picasso.with(getContext())
                                    .load(url)
                                    .transform(new AlphaTransformation(.5f))
                                    .into(networkLogo, networkLogoCallback);

                            // When the whitelist rejects the network, the logo and divider are
                            // hidden now and in both constraint sets. Otherwise a later applyTo
                            // from show or hide would restore the visibility captured at clone
                            // time.
                            if (!enableNetworkLogo(network)) {
                                verticalDivider.setVisibility(View.GONE);
                                networkLogo.setVisibility(View.GONE);
                                originalConstraints.setVisibility(R.id.cul_network_logo, View.GONE);
                                constraintsWithMvpd.setVisibility(R.id.cul_network_logo, View.GONE);
                                constraintsWithMvpd.setVisibility(R.id.cul_vertical_divider, View.GONE);
                            }
                        }, t -> {
                            // A failed config lookup is logged and sent to the network logo
                            // callback's error handler, the same handler a failed Picasso load
                            // reaches.
                            Timber.e(t, "Failed to load network image");
                            networkLogoCallback.onError();
                        }
                );

        // Registering the subscription lets onDetachedFromWindow dispose it, so the main-thread
        // handler does not run against this view after detach.
        compositeDisposable.add(networkImageDisposable);
    }

    /**
     * Reads a comma-separated list from a feature flag, and an empty or null value allows every
     * network. Entries are compared exactly as split, with no trimming: for the flag "abc, xyz"
     * the second entry is " xyz", which does not equal "xyz".
     */
    private boolean enableNetworkLogo(String network) {
        String validNetworks = FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.NETWORK_LOGO_WHITELIST);
        if (TextUtils.isEmpty(validNetworks)) {
            return true;
        } else {
            String[] networks = validNetworks.split(",");
            Set<String> networkSet = new HashSet<>(Arrays.asList(networks));
            return networkSet.contains(network);
        }
    }

    /**
     * An empty or null URL cancels any pending MVPD load on that ImageView, so a late success
     * cannot show an old logo, and then hides the slot. Otherwise the logo is shown or hidden only
     * when Picasso reports success or failure through mvpdLogoCallback.
     */
    public void setMvpdLogoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Timber.tag("LoadingLogos").d("mvpd Logo = %s", url);
            Picasso.with(getContext()).cancelRequest(mvpdLogo);
            hideMvpdLogo();
        } else {
            // Like the network logo, this is requested as WebP at a fixed pixel height taken from
            // a dimension resource, and drawn with AlphaTransformation(.5f) applied.
            String webpUrl = new ImageUrl.FixedHeightImage(
                    url,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.mvpd_logo_height)
            ).asWebP().getUrl();
            Timber.tag("LoadingLogos").d("mvpd Logo = %s", webpUrl);
            Picasso.with(getContext())
                    .load(webpUrl)
                    .transform(new AlphaTransformation(.5f))
                    .into(mvpdLogo, mvpdLogoCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the current subscriptions but leaves the container usable for later adds.
        compositeDisposable.clear();
    }

    public void hideMvpdLogo() {
        // The delayed transition begins before the set is applied, so the change in visibility and
        // positions is animated.
        TransitionManager.beginDelayedTransition(this);
        isMvpdLogoVisible = false;
        originalConstraints.applyTo(this);
    }

    void showMvpdLogo() {
        TransitionManager.beginDelayedTransition(this);
        isMvpdLogoVisible = true;
        constraintsWithMvpd.applyTo(this);
    }

    public boolean isMvpdLogoVisible() {
        return isMvpdLogoVisible;
    }

    /**
     * Subclasses that override this must call super.
     */
    @CallSuper
    protected void onInitComplete() {
    }

    private static class NetworkLogoCallback implements com.squareup.picasso.Callback {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    }

    /**
     * Ties the MVPD logo's visibility to the result of its image load: success applies the layout
     * with the logo, and failure applies the one without it.
     */
    private class MvpdLogoCallback implements Callback {

        @Override
        public void onSuccess() {
            showMvpdLogo();
        }

        @Override
        public void onError() {
            hideMvpdLogo();
        }
    }
}
