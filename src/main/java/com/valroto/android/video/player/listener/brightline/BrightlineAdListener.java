/*
 * Bridges player ad events to the Brightline SDK so an interactive companion creative can be shown
 * over an ad. onPlaybackLoading captures the player, registers for lifecycle events and, when
 * needed, initializes the SDK. onAdStart turns the first Brightline companion into a JSON ad
 * definition and hands it to initBrightlineAd, which waits until any earlier ad is destroyed. The
 * SDK callbacks pause or resume playback and reload the player UI, while onAdEnd, onAdPodEnd,
 * showCreative and ON_STOP hide the ad; the creative switch and background flag survive
 * parcelling.
 */
package com.valroto.android.video.player.listener.brightline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.brightline.blsdk.BLCore.BLCore;
import com.brightline.blsdk.BLCore.BLCoreEventListener;
import com.brightline.blsdk.BLUtil.BLUtil;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamCompanion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BrightlineAdListener extends ParcelableEventListener implements BLCoreEventListener, LifecycleObserver {

    /**
     * Not written to the parcel, so it is null after unparcelling until onPlaybackLoading supplies
     * the event context.
     */
    private Context context;
    /**
     * Set only by onPlaybackLoading; callers check it for null because ad and SDK callbacks can
     * arrive before playback loads.
     */
    private FoxPlayer foxPlayer;
    private final String configUrl;
    private final String analyticsUrl;
    private boolean isBLAdOpen;
    /**
     * Starts true so the first ad can show at once; onAdEnd clears it and BLAdDestroyed sets it
     * again, which gates initBrightlineAd.
     */
    private boolean hasBrightlineAdBeenDestroyed = true;
    /**
     * Set on ON_STOP and cleared on ON_RESUME, where it triggers resuming playback; it is
     * parcelled along with the creative switch.
     */
    private boolean isAfterBackground = false;
    private boolean shouldShowBrightlineCreative;
    private static final String BRIGHTLINE = "brightline";
    private static final String API_FRAMEWORK = "apiFramework";
    private static final String COMPANION = "companion";
    private static final String CREATIVE_URL = "url";
    private static final String TRACKING_EVENTS = "trackingEvents";
    private static final String ACCEPT_INVITATION = "acceptInvitation";
    private static final String IMPRESSION = "impression";

    public BrightlineAdListener(@NonNull Context context, String configUrl, String analyticsUrl, boolean shouldShowCreative) {
            this.context = context;
            this.configUrl = configUrl;
            this.analyticsUrl = analyticsUrl;
            this.shouldShowBrightlineCreative = shouldShowCreative;
            this.isAfterBackground = false;
            // Initializes the SDK immediately with this listener as its event sink; the parcel
            // constructor skips this and leaves it to onPlaybackLoading.
            BLCore.sharedManager().initFramework(this.configUrl, this.analyticsUrl, this, this.context);

    }

    /**
     * Reads fields in the order writeToParcel writes them: config URL, analytics URL, creative
     * switch, background flag; both sides must change together.
     */
    public BrightlineAdListener(Parcel in){
        this.configUrl = in.readString();
        this.analyticsUrl = in.readString();
        this.shouldShowBrightlineCreative = in.readByte() == 1;
        this.isAfterBackground = in.readByte() == 1;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getAnalyticsUrl() {
        return analyticsUrl;
    }

    public Boolean getShouldShowBrightlineCreative() {
        return shouldShowBrightlineCreative;
    }

    public void initBrightlineAd(String adDefinition) {
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one, normally the main thread.
        final Handler brightlineInitHandler = new Handler();
        // Re-posts itself until the previous Brightline ad has been destroyed
        brightlineInitHandler.post(new Runnable() {
            @Override
            public void run() {
                // While the previous ad is not yet destroyed, the runnable re-posts itself on each
                // pass of the message queue; once the flag is true it shows the ad only if a
                // player is attached, otherwise the definition is dropped.
                if (hasBrightlineAdBeenDestroyed) {
                    if (null != foxPlayer) {
                        // The context is cast to Activity, so it must be one whenever an ad is
                        // shown.
                        BLCore.sharedManager().showAdWithDefinition((Activity) context, adDefinition);
                    }
                } else {
                    brightlineInitHandler.post(this);
                }
            }
        });
    }

    public void BLInitialize(String s) {
        Log.d("BLCore", "BLInitialize");
    }

    public void BLInitializeFailed(String s, String s1) {
        Log.d("BLCore", "BLInitializeFailed");
    }

    public void BLOverlayDidOpen() {
        Log.d("BLCore", "BLOverlayDidOpen");
    }

    public void BLOverlayDidClose() {
        Log.d("BLCore", "BLOverlayDidClose");
    }

    public void BLMicrositeDidOpen() {
        Log.d("BLCore", "BLMicrositeDidOpen");
        if (null != this.foxPlayer) {
            // Pauses content and hides the player UI while the microsite covers the player.
            this.foxPlayer.getExoPlayer().pause();
            this.foxPlayer.reloadUI(false);
        }
    }

    public void BLMicrositeDidClose() {
        Log.d("BLCore", "BLMicrositeDidClose");
        this.isBLAdOpen = false;
        if (null != this.foxPlayer) {
            if(null != this.foxPlayer.getExoPlayer()) {
                this.foxPlayer.getExoPlayer().play();
            }
            // Playback resumes at once, but the player UI reloads only 1500 ms later.
            Handler delay = new Handler();
            delay.postDelayed(
                    () -> foxPlayer.reloadUI(true), 1500
            );
        }
    }

    public void BLManfiestRequested() {
        Log.d("BLCore", "BLManfiestRequested");
    }

    public void BLManifestLoaded() {
        Log.d("BLCore", "BLManifestLoaded");
    }

    public void BLManifestUnavailable() {
        Log.d("BLCore", "BLManifestUnavailable");
    }

    public void BLAdRequested() {
        Log.d("BLCore", "BLAdRequested");
    }

    public void BLAdUnavailable() {
        if (null != foxPlayer) {
            foxPlayer.reloadUI(true);
        }
        Log.d("BLCore", "BLAdUnavailable");
    }

    public void BLAdDestroyed() {
        Log.d("BLCore", "BLAdDestroyed");
        // Marks the slot free so a pending initBrightlineAd loop can show its ad on its next pass.
        hasBrightlineAdBeenDestroyed = true;
        isBLAdOpen = false;
        if (null != foxPlayer) {
            foxPlayer.reloadUI(true);
        }
    }

    public void BLAdLoaded() {
        // This flag drives isBLCreativeActive and decides whether ON_STOP hides the ad.
        isBLAdOpen = true;
        Log.d("BLCore", "BLAdLoaded");
    }

    public void BLPlayerSpotFirstQuartile() {
        Log.d("BLCore", "BLPlayerSpotFirstQuartile");
    }

    public void BLPlayerSpotMidPointQuartile() {
        Log.d("BLCore", "BLPlayerSpotMidPointQuartile");
    }

    public void BLPlayerSpotThirdQuartile() {
        Log.d("BLCore", "BLPlayerSpotThirdQuartile");
    }

    public void BLPlayerSpotCompleteQuartile() {
        Log.d("BLCore", "BLPlayerSpotCompleteQuartile");
    }

    @Override
    public void onAdPodEnd(@NonNull AdEvent event) {
        BLCore.sharedManager().hideAd();
    }

    @Override
    public void onAdStart(@NonNull AdEvent event) {
        // With the creative switched off, no definition is built, so no Brightline ad appears for
        // this ad.
        if(!shouldShowBrightlineCreative) {
            return;
        }
        List<StreamCompanion> streamCompanions = null;
        if(event.getAd() != null) {
            streamCompanions = event.getAd().getCompanions();
        }

        // Only the first companion is checked; the ad is skipped when the list is null or empty or
        // that companion's apiFramework is not exactly "brightline".
        if (null == streamCompanions || streamCompanions.size() == 0 || streamCompanions.get(0).getApiFramework() == null ||
                !streamCompanions.get(0).getApiFramework().equals(BRIGHTLINE)) {
            return;
        }

        StreamCompanion streamCompanion = streamCompanions.get(0);
        String creative;

        // foxPlayer is set by onPlaybackLoading and may still be null here.
        if (null != foxPlayer) {
            // Hides the player UI before the overlay is requested.
            foxPlayer.reloadUI(false);
        }

        // Builds the nested definition: apiFramework at the top level, and companion holding the
        // creative url plus trackingEvents with impression and acceptInvitation lists; BLUtil then
        // converts the whole map to JSON.
        Map dataDictionary = new HashMap();
        dataDictionary.put(API_FRAMEWORK, streamCompanion.getApiFramework());
        creative = streamCompanion.getCreative();
        Map companionDictionary = new HashMap();
        companionDictionary.put(CREATIVE_URL, creative);

        Map trackingEvents = new HashMap();
        List<Object> trackingEventsImpression = new ArrayList<>();
        List<Object> trackingEventsAcceptInvitation = new ArrayList<>();

        // Tracking event lists are left empty
        trackingEvents.put(IMPRESSION, trackingEventsImpression);
        trackingEvents.put(ACCEPT_INVITATION, trackingEventsAcceptInvitation);
        companionDictionary.put(TRACKING_EVENTS, trackingEvents);

        dataDictionary.put(COMPANION, companionDictionary);
        String convertedFullCompanion = BLUtil.sharedManager().convertObjectToJson(dataDictionary);
        Log.d("BLCore", "creativeTest => " + convertedFullCompanion);
        initBrightlineAd(convertedFullCompanion);
    }

    @Override
    public void onAdEnd(@NonNull AdEvent event) {
        if(!shouldShowBrightlineCreative) {
            return;
        }
        // Clearing the flag before hideAd makes the next initBrightlineAd wait until the SDK
        // reports BLAdDestroyed, so two ads do not overlap.
        hasBrightlineAdBeenDestroyed = false;
        BLCore.sharedManager().hideAd();
        if(null != foxPlayer) {
            foxPlayer.reloadUI(true);
        }
    }

    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent event) {
        // With no context nothing is captured: no lifecycle observer, no player and no SDK
        // initialization.
        if (Objects.equals(event.getContext(), null)) {
            Log.e("onPlaybackLoading", "Context instance is NULL");
        } else {
            Lifecycle lifecycle = event.getLifecycle();
            if(lifecycle!=null) {
                lifecycle.addObserver(this);
            }
            // The event source is cast to FoxPlayer, so this listener works only with that player
            // type.
            foxPlayer = (FoxPlayer) event.getSource();
            // Initializes the SDK only when no context is held, as after unparcelling; a listener
            // built with the context constructor is not initialized a second time.
            if (null == context) {
                context = event.getContext();
                BLCore.sharedManager().initFramework(this.configUrl, this.analyticsUrl, this, this.context);
            }
        }
    }

    public void showCreative(boolean showCreative){
        shouldShowBrightlineCreative = showCreative;
        // Turning the creative off hides any current ad; turning it on affects only later
        // onAdStart calls.
        if(!showCreative){
            BLCore.sharedManager().hideAd();
        }
    }

    public boolean isBLCreativeActive(){
        return isBLAdOpen;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner source) {
        // Playback resumes only when an ON_STOP came first, not on the first resume.
        if (isAfterBackground) {
            isAfterBackground = false;
            if(null != foxPlayer && foxPlayer.getExoPlayer() != null) {
                foxPlayer.getExoPlayer().play();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner source) {
        // Hides an open creative when the owner stops; isBLAdOpen itself is not changed here.
        if(isBLAdOpen) {
            BLCore.sharedManager().hideAd();
        }
        isAfterBackground = true;
    }

    /**
     * Rebuilds listeners through the Parcel constructor, so they start without a context or
     * player.
     */
    public static final Parcelable.Creator<BrightlineAdListener> CREATOR = new Parcelable.Creator<BrightlineAdListener>() {
        @Override
        public BrightlineAdListener createFromParcel(Parcel in) {
            return new BrightlineAdListener(in);
        }

        @Override
        public BrightlineAdListener[] newArray(int size) {
            return new BrightlineAdListener[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(configUrl);
        dest.writeString(analyticsUrl);
        dest.writeByte((byte) (shouldShowBrightlineCreative ? 1 : 0));
        dest.writeByte((byte) (isAfterBackground ? 1 : 0));
    }
}
