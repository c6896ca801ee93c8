/*
 * Connects the player's ad and playback callbacks to an Open Measurement ad session from the OMID
 * library. The constructor checks its arguments, loads the service script from a raw resource, can
 * parse a local verification entry from JSON, and activates OMID if it is not yet active.
 * onAdStart gathers verification script resources from the ad's extensions, builds and starts a
 * native session on the video surface, and reports loaded, start, player state and impression.
 * Later quartile, buffering, pause, resume, volume, full-screen and end callbacks forward to the
 * same VideoEvents, but only while adStartPosition differs from NO_VALUE. Only the four
 * configuration fields pass through a Parcel; session state does not.
 */
package com.valroto.android.video.player.listener.openmeasurement;

import com.valroto.android.video.player.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamExtension;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVerification;
import com.valroto.android.video.player.epg.delta.VASTAdVerification;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iab.omid.library.fox.Omid;
import com.iab.omid.library.fox.adsession.AdEvents;
import com.iab.omid.library.fox.adsession.AdSession;
import com.iab.omid.library.fox.adsession.AdSessionConfiguration;
import com.iab.omid.library.fox.adsession.AdSessionContext;
import com.iab.omid.library.fox.adsession.Owner;
import com.iab.omid.library.fox.adsession.Partner;
import com.iab.omid.library.fox.adsession.VerificationScriptResource;
import com.iab.omid.library.fox.adsession.video.PlayerState;
import com.iab.omid.library.fox.adsession.video.Position;
import com.iab.omid.library.fox.adsession.video.VastProperties;
import com.iab.omid.library.fox.adsession.video.VideoEvents;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends ParcelableEventListener so the player can carry the listener across a Parcel, while the
 * per-ad session state lives only in the running instance.
 */
public class VASTAdListener extends ParcelableEventListener {
    private static final String TAG = "VASTAdListener";
    /**
     * Public value a caller can pass as sdkVersion; the constructor checks whatever string it
     * receives with Omid.isCompatibleWithOmidApiVersion.
     */
    public static final String SDK_VERSION = "{\"v\":\"1.2.22\"}";
    public static final String PARTNER_NAME = "fox";
    /**
     * Sentinel for adStartPosition meaning no measured ad is in progress; every per-ad callback
     * compares against it before touching videoEvents.
     */
    private static final int NO_VALUE = -1;

    /**
     * Full text of the service script read at construction, passed unchanged into each native
     * session context and written to the Parcel.
     */
    private String jsService;
    private String partnerName;
    private String sdkVersion;
    /**
     * Parsed local verification, or null when the constructor flag was false; when set it is
     * appended after the ad's own verifications for every session.
     */
    private StreamVASTAdVerification validateVerify;

    /**
     * Player position at which the current measured ad started, set in onAdStart and reset to
     * NO_VALUE by the pod and end callbacks.
     */
    private long adStartPosition = NO_VALUE;
    private AdSession adSession;
    /**
     * Created once per session in onAdStart and not cleared when the ad ends, so later callbacks
     * depend on the adStartPosition check rather than on this being null.
     */
    private VideoEvents videoEvents;

    /**
     * Checks run in order, so the first bad argument decides the message; a resource id of 0
     * passes the range check. An IOException from reading either raw resource reaches the caller.
     */
    public VASTAdListener(Context context, String partnerName, int jsServiceRawResourceId, String sdkVersion, boolean validateVerify) throws IllegalArgumentException, IOException {
        if (Objects.equals(context, null)) {
            throw new IllegalArgumentException("Context argument cannot be NULL");
        } else if (Objects.equals(partnerName, null) || Objects.equals(partnerName, "")) {
            throw new IllegalArgumentException("Partner name argument cannot be NULL or zero length");
        } else if (jsServiceRawResourceId < 0) {
            throw new IllegalArgumentException("SDK resource id argument cannot be less than zero");
        } else if (Objects.equals(sdkVersion, null) || Objects.equals(sdkVersion, "")) {
            throw new IllegalArgumentException("SDK version argument cannot be NULL or zero length");
        }

        // Holds null when the raw resource reads as empty, since getRawResource returns null then.
        this.jsService = getRawResource(context, jsServiceRawResourceId);
        this.partnerName = partnerName;
        this.sdkVersion = sdkVersion;

        if (validateVerify) {
            // The local verification file is read only when requested, so a false flag leaves
            // validateVerify null and adds nothing to later sessions.
            this.validateVerify = loadValidationScript(context, R.raw.om_local_vast_verification);
        }

        // Runs after the resources are loaded; an incompatible version throws an unchecked
        // RuntimeException that the throws clause does not list.
        if (!Omid.isCompatibleWithOmidApiVersion(sdkVersion)) {
            throw new RuntimeException("SDK versions are incompatible");
        }

        // Activation is process-wide, so a second listener reuses the earlier activation; the
        // application context is passed rather than the caller's context.
        if (!Omid.isActive()) {
            Omid.activateWithOmidApiVersion(sdkVersion, context.getApplicationContext());
        }

        Log.d(TAG, String.format("OM is active - partnerName: %s | sdkVersion: %s | validateVerify: %s", partnerName, sdkVersion, validateVerify));
    }

    /**
     * Reads fields in the same order writeToParcel writes them; it neither validates nor activates
     * OMID, and adStartPosition takes NO_VALUE from its initializer.
     */
    private VASTAdListener(Parcel in) {
        this.jsService = in.readString();
        this.partnerName = in.readString();
        this.sdkVersion = in.readString();
        this.validateVerify = in.readParcelable(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    /**
     * Sizes the buffer from available() and reads once, returning the bytes as UTF-8 text, or null
     * when read returns 0 or -1, as for an empty resource.
     */
    private String getRawResource(Context context, int id) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(id);
        int size = inputStream.available();
        byte[] buffer = new byte[size];

        int readSize = inputStream.read(buffer);
        inputStream.close();

        if (readSize > 0) {
            return new String(buffer, StandardCharsets.UTF_8.name());
        } else {
            return null;
        }
    }

    /**
     * Parses the JSON into a VASTAdVerification and converts it to the stream form that
     * prepareVerificationScriptResources takes.
     */
    private StreamVASTAdVerification loadValidationScript(Context context, int id) throws IOException {
        String jsonScript = getRawResource(context, id);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // With this policy a Java field named vendorKey is read from the JSON key vendor_key.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();

        return gson.fromJson(jsonScript, VASTAdVerification.class).toStreamVASTAdVerification();
    }

    /**
     * Callback for Ad Pod Start event
     *
     * @param event the Event object passed into the callback
     */
    @Override
    public void onAdPodStart(@NonNull AdEvent event) {
        // Clears the gate so callbacks that arrive before the first onAdStart of the pod send
        // nothing.
        adStartPosition = NO_VALUE;
    }

    /**
     * Callback for Ad Pod End event
     *
     * @param event the Event object passed into the callback
     */
    @Override
    public void onAdPodEnd(@NonNull AdEvent event) {
        // Drops the session reference and closes the gate at the pod's end, so callbacks between
        // pods do nothing.
        adSession = null;
        adStartPosition = NO_VALUE;
    }

    /**
     * Callback for Ad Quartile event
     *
     * @param event the AdEvent object passed into the callback
     */
    @Override
    public void onAdQuartile(@NonNull AdEvent event) {
        try {
            // Quartiles count only for an ad whose session setup reached the point where onAdStart
            // recorded its position.
            if (adStartPosition != NO_VALUE) {
                Log.d(TAG, String.format("onAdQuartile: %s | %s", event.getQuartile(), event.getPosition()));

                // The debug line is written only when the source is a FoxPlayer, since
                // setDebugTextView reads that player's debug views.
                if (event.isDebugMode() && event.getSource() instanceof FoxPlayer) {
                    setDebugTextView((FoxPlayer) event.getSource(), event.getContext(), event.getAd(), event.getPosition(), String.format("AD PROGRESS QUARTILE: %s", event.getQuartile().toString().toUpperCase()), com.valroto.android.video.player.R.color.limeGreen);
                }
                if (videoEvents != null) {
                    // Only these three quartile values map to an event; any other value matches no
                    // case and sends nothing.
                    switch (event.getQuartile()) {
                        case FirstQuartile:
                            videoEvents.firstQuartile();
                            break;
                        case MidPoint:
                            videoEvents.midpoint();
                            break;
                        case ThirdQuartile:
                            videoEvents.thirdQuartile();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and never rethrown, so a measurement error does not reach the
            // code dispatching the callback; the other callbacks follow the same pattern.
            Log.e(TAG, String.format("onAdQuartile: %s", e.getMessage()));
        }

    }

    /**
     * Callback for Ad Start event
     *
     * @param event the AdEvent object passed into the callback
     */
    @Override
    public void onAdStart(@NonNull AdEvent event) {
        try {
            // Cleared first so that if resources cannot be prepared, the gate stays closed and
            // later callbacks send nothing.
            adStartPosition = NO_VALUE;
            List<VerificationScriptResource> resources = prepareMeasurementResources(event.getAd());
            // Null only when prepareMeasurementResources caught an exception; an empty list still
            // goes on to build a session.
            if (!Objects.equals(resources, null)) {
                // The cast is unchecked here; a source that is not a FoxPlayer throws
                // ClassCastException, which the outer catch logs.
                FoxPlayer foxPlayer = (FoxPlayer) event.getSource();
                Log.d(TAG, String.format("onAdStart: %s | %s", "onAdStart", event.getPosition()));

                // Multiplies the ad's duration by 1000 before it goes to start, e.g. a duration of
                // 30 becomes 30000.
                long adDuration = event.getAd().getDuration().longValue() * 1000L;

                // Opens the gate from here on, before the session is built.
                adStartPosition = event.getPosition();

                Partner partner = Partner.createPartner(this.partnerName, this.sdkVersion);
                if (Objects.equals(partner, null)) {
                    throw new RuntimeException(String.format("Invalid OM partner: %s", this.partnerName));
                }

                AdSessionContext context = AdSessionContext.createNativeAdSessionContext(partner, this.jsService, resources, "");
                // Both owners are NATIVE, so native code reports impressions and video events,
                // which is why this method calls impressionOccurred and the VideoEvents methods
                // itself.
                AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NATIVE, false);
                adSession = AdSession.createAdSession(configuration, context);
                // Measurement is taken on the video surface view; the views in the friendly
                // obstruction list are registered so they do not count as covering it.
                adSession.registerAdView(event.getVideoSurfaceView());

                if (event.getFriendlyObstructions() != null) {
                    for (View view : event.getFriendlyObstructions()) {
                        adSession.addFriendlyObstruction(view);
                    }
                }
                // Both event objects are created before start(), the order the OMID library
                // expects for VideoEvents.
                AdEvents adEvents = AdEvents.createAdEvents(adSession);
                videoEvents = VideoEvents.createVideoEvents(adSession);
                adSession.start();

                if (event.isDebugMode()) {
                    setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "STARTED SESSION", com.valroto.android.video.player.R.color.limeGreen);
                }

                // The break position name is upper-cased to match the enum, e.g. "preroll" becomes
                // PREROLL; an unknown name throws IllegalArgumentException to the outer catch
                // after the session has started, so no loaded, start or impression event is sent.
                Position adPosition = Position.valueOf(event.getBrk().getPosition().toUpperCase());
                // The ad is described as non-skippable and not autoplayed.
                VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableVideo(false, adPosition);

                boolean isFullScreen;
                // Sends loaded, start, player state and impression in that order; a failure stops
                // the remaining steps but leaves the session started and the gate open.
                try {

                    videoEvents.loaded(vastProperties);

                    if (event.isDebugMode()) {
                        setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "LOADED EVENT", com.valroto.android.video.player.R.color.limeGreen);
                    }

                    videoEvents.start(adDuration, event.getPlayerVolume());

                    if (event.isDebugMode()) {
                        setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "START EVENT", com.valroto.android.video.player.R.color.limeGreen);
                    }
                    // FULLSCREEN is reported only when orientation is ORIENTATION_LANDSCAPE.
                    // Portrait and undefined both report NORMAL. onFullScreenClicked reports the
                    // state that its turn to the other orientation leads to.
                    isFullScreen = event.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                    PlayerState playerState = (isFullScreen) ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
                    videoEvents.playerStateChange(playerState);

                    // Signaling that impression has occurred
                    adEvents.impressionOccurred();

                    if (event.isDebugMode()) {
                        setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "IMPRESSION EVENT", com.valroto.android.video.player.R.color.limeGreen);
                    }
                } catch (Exception er) {
                    // Falls back to a fixed message because getMessage() can return null.
                    String message = er.getMessage() != null ? er.getMessage() : "Error loading Video Events";
                    Log.e(TAG, message);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onAdStart: %s", e.getMessage()));
        }
    }

    /**
     * Verifications prepare (script, vendorKey)
     */
    private List<VerificationScriptResource> prepareMeasurementResources(StreamAd ad) {
        // Walks extensions, then their ad verifications, then each one's verification list,
        // skipping null lists at every level and any batch that comes back null; an exception
        // anywhere returns null, which makes onAdStart skip the session.
        try {
            List<VerificationScriptResource> verificationScriptResourceList = new ArrayList<>();
            List<StreamExtension> streamExtensions = ad.getExtensions();

            if (streamExtensions != null) {
                for (StreamExtension extensionEntity : streamExtensions) {
                    List<StreamAdVerification> streamAdVerifications = extensionEntity.getAdVerifications();
                    if (streamAdVerifications != null) {
                        for (StreamAdVerification streamAdVerification : streamAdVerifications) {
                            List<StreamVASTAdVerification> verifications = streamAdVerification.getAdVerifications();
                            if (verifications != null) {
                                List<VerificationScriptResource> scriptResources = prepareVerificationScriptResources(verifications);
                                if (scriptResources != null) {
                                    verificationScriptResourceList.addAll(scriptResources);
                                }
                            }
                        }
                    }
                }
            }

            // The local verification, when loaded, is added after all of the ad's own entries.
            if (this.validateVerify != null) {
                List<StreamVASTAdVerification> verifications = new ArrayList<>();
                verifications.add(this.validateVerify);
                List<VerificationScriptResource> scriptResources = prepareVerificationScriptResources(verifications);
                if (scriptResources != null) {
                    verificationScriptResourceList.addAll(scriptResources);
                }
            }

            return verificationScriptResourceList;
        } catch (Exception e) {
            Log.e(TAG, String.format("prepareMeasurementResources: %s", e.getMessage()));
            return null;
        }
    }

    private List<VerificationScriptResource> prepareVerificationScriptResources(List<StreamVASTAdVerification> verifications) {
        // Builds one resource for each verification whose verification list is non-null, so an
        // entry with a null list adds nothing.
        try {
            List<VerificationScriptResource> verificationScriptResourceList = new ArrayList<>();
            // Declared outside the loops, so each value keeps the last non-null one seen,
            // including from earlier verifications; an entry without a vendor reuses the previous
            // vendor key.
            String vendorKey = null;
            String jsURL = null;
            String verifParams = null;
            if (verifications != null) {
                for (StreamVASTAdVerification verification : verifications) {
                    if (verification.getVendor() != null) {
                        vendorKey = verification.getVendor();
                    }
                    List<StreamVerification> omVerifications = verification.getVerification();
                    if (omVerifications != null) {
                        // Within one list the last non-null URL and parameters win, e.g. if the
                        // first item has only a URL and the second only parameters, the resource
                        // gets both.
                        for (StreamVerification omVerification : omVerifications) {
                            if (omVerification.getJavaScriptResource() != null) {
                                jsURL = omVerification.getJavaScriptResource();
                            }
                            if (omVerification.getVerificationParameters() != null) {
                                verifParams = omVerification.getVerificationParameters();
                            }
                        }
                        Log.d(TAG, String.format("prepareVerificationScriptResources, vendorKey: %s; URL:%s; verifParams:%s", vendorKey, jsURL, verifParams));
                        // A null or malformed jsURL makes new URL throw, and the catch returns
                        // null for the whole call, dropping any entries already built.
                        verificationScriptResourceList.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, new URL(jsURL), verifParams));
                    }
                }
            }
            return verificationScriptResourceList;
        } catch (Exception e) {
            Log.e(TAG, String.format("prepareVerificationScriptResources: %s", e.getMessage()));
            return null;
        }
    }

    /**
     * The context is cast to Activity, and the text change is posted through runOnUiThread, so
     * callers on other threads can use it.
     */
    private void setDebugTextView(FoxPlayer foxPlayer, Context context, StreamAd ad, long position, String eventName, int color) {
        List<FoxPlayerDebugView> debugViews = foxPlayer.getDebugViews();

        if (debugViews != null) {
            for (FoxPlayerDebugView debugView : debugViews) {
                TextView textView = debugView.getAnalyticsOpenMeasurementTextView();

                if (textView != null) {
                    ((Activity) context).runOnUiThread(() -> {
                        String advertiserName = "";
                        String creativeName = "";
                        // Advertiser and creative names stay empty when the ad or its parameters
                        // are null, as in onFullScreenClicked, which passes a null ad.
                        if (ad != null) {
                            StreamFwParameters fwParameters = ad.getFwParameters();
                            if (fwParameters != null) {
                                advertiserName = fwParameters.getFwAdvertiserName();
                                creativeName = fwParameters.getFwCreativeName();
                            }
                        }

                        textView.setTextColor(ContextCompat.getColor(context, color));
                        textView.setText(String.format("OM Session | %s | Position: %s | %s | %s", eventName, position, advertiserName, creativeName));
                        Drawable[] drawables = textView.getCompoundDrawables();
                        Drawable left = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics);
                        Drawable right = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_iab);
                        // getCompoundDrawables returns left, top, right and bottom, so indexes 1
                        // and 3 keep the existing top and bottom icons while left and right are
                        // replaced.
                        textView.setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], right, drawables[3]);
                    });
                }
            }
        }
    }

    /**
     * Callback for Ad End event
     *
     * @param event AdEvent object passed into the callback
     */
    @Override
    public void onAdEnd(@NonNull AdEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                // Complete and finish are sent only when the source is a FoxPlayer; otherwise the
                // state is just reset below.
                if (event.getSource() instanceof FoxPlayer) {
                    FoxPlayer foxPlayer = (FoxPlayer) event.getSource();

                    if (videoEvents != null) {
                        // Completion is reported before finish, while the session is still open.
                        videoEvents.complete();
                        if (event.isDebugMode()) {
                            setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "EVENT COMPLETE", com.valroto.android.video.player.R.color.limeGreen);
                        }
                    }
                    if (adSession != null) {
                        adSession.finish();
                        if (event.isDebugMode()) {
                            setDebugTextView(foxPlayer, event.getContext(), event.getAd(), event.getPosition(), "SESSION FINISH", com.valroto.android.video.player.R.color.limeGreen);
                        }
                    }
                }
            }
            // Closes the gate whether or not a session was open, so later callbacks send nothing
            // until the next onAdStart.
            adSession = null;
            adStartPosition = NO_VALUE;
        } catch (Exception e) {
            Log.e(TAG, String.format("onAdEnd: %s", e.getMessage()));
        }
    }

    @Override
    public void onAdClicked(@NonNull AdEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.pause();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onAdClicked: %s", e.getMessage()));
        }
    }

    @Override
    public void onFullScreenClicked(@NonNull PlayerEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    PlayerState playerState;
                    // The click turns the screen to the other orientation, so a click in landscape
                    // leaves full screen and one in portrait enters it.
                    boolean toPortrait = event.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    if (toPortrait) {
                        playerState = PlayerState.NORMAL;
                    } else {
                        playerState = PlayerState.FULLSCREEN;
                    }

                    // The debug line passes a null ad, so its advertiser and creative names show
                    // empty.
                    videoEvents.playerStateChange(playerState);
                    if (event.isDebugMode() && event.getSource() instanceof FoxPlayer) {
                        setDebugTextView((FoxPlayer) event.getSource(), event.getContext(), null, event.getPosition(), String.format("playerStateChange: %s", playerState.toString()), com.valroto.android.video.player.R.color.limeGreen);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onFullScreenClicked: %s", e.getMessage()));
        }
    }

    @Override
    public void onBufferingStarted(@NonNull PlayerEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.bufferStart();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onBufferingStarted: %s", e.getMessage()));
        }
    }

    @Override
    public void onBufferingCompleted(@NonNull PlayerEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.bufferFinish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onBufferingCompleted: %s", e.getMessage()));

        }
    }

    @Override
    public void onPause(@NonNull PlayerEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.pause();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onPause: %s", e.getMessage()));
        }
    }

    @Override
    public void onResume(@NonNull PlaybackEvent event) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.resume();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onResume: %s", e.getMessage()));
        }
    }

    @Override
    public void onVolumeChanged(float volumeLevel) {
        try {
            if (adStartPosition != NO_VALUE) {
                if (videoEvents != null) {
                    videoEvents.volumeChange(volumeLevel);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.format("onVolumeChanged: %s", e.getMessage()));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeString(this.jsService);
        parcel.writeString(this.partnerName);
        parcel.writeString(this.sdkVersion);
        // The verification goes out wrapped in ParcelableStreamVASTAdVerification, and null is
        // written when none was loaded.
        parcel.writeParcelable(this.validateVerify != null ? new ParcelableStreamVASTAdVerification(this.validateVerify) : null, i);
    }

    /**
     * Required by Parcelable; it rebuilds the listener through the private Parcel constructor.
     */
    public static final Parcelable.Creator<VASTAdListener> CREATOR = new Parcelable.Creator<VASTAdListener>() {

        @Override
        public VASTAdListener createFromParcel(Parcel parcel) {
            return new VASTAdListener(parcel);
        }

        @Override
        public VASTAdListener[] newArray(int i) {
            return new VASTAdListener[i];
        }
    };

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        VASTAdListener that = (VASTAdListener) object;
        // True only when all four configuration fields are equal; session state such as
        // adStartPosition is not compared.
        return !(!Objects.equals(this.jsService, that.jsService) || !Objects.equals(this.partnerName, that.partnerName) || !Objects.equals(this.sdkVersion, that.sdkVersion) || !Objects.equals(this.validateVerify, that.validateVerify));
    }

}
