// Stand-in for the Adobe media heartbeat SDK (com.adobe.primetime.va.simple), which no registry
// serves. It builds the media objects the app describes and records each tracking call it is
// given, in order; it sends nothing.
package com.adobe.primetime.va.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MediaHeartbeat {

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip,
        ChapterStart, ChapterComplete, SeekStart, SeekComplete, BufferStart, BufferComplete
    }

    /** What the tracker asks the player for while a session runs. */
    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    /** One tracking call: its name, the media object and context data it came with. */
    public static final class TrackedCall {
        public final String name;
        public final MediaObject mediaObject;
        public final Map<String, String> contextData;
        public final Double playhead;

        TrackedCall(String name, MediaObject mediaObject, Map<String, String> contextData, Double playhead) {
            this.name = name;
            this.mediaObject = mediaObject;
            this.contextData = contextData;
            this.playhead = playhead;
        }
    }

    private final MediaHeartbeatDelegate delegate;
    private final MediaHeartbeatConfig config;
    private final List<TrackedCall> calls = new ArrayList<>();

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType) {
        MediaObject media = new MediaObject();
        media.setValue("name", name);
        media.setValue("mediaId", mediaId);
        media.setValue("length", length);
        media.setValue("streamType", streamType);
        return media;
    }

    public static MediaObject createAdBreakObject(String name, Long position, Double startTime) {
        MediaObject adBreak = new MediaObject();
        adBreak.setValue("name", name);
        adBreak.setValue("position", position);
        adBreak.setValue("startTime", startTime);
        return adBreak;
    }

    public static MediaObject createAdObject(String name, String adId, Long position, Double length) {
        MediaObject ad = new MediaObject();
        ad.setValue("name", name);
        ad.setValue("adId", adId);
        ad.setValue("position", position);
        ad.setValue("length", length);
        return ad;
    }

    public static MediaObject createQoSObject(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
        MediaObject qos = new MediaObject();
        qos.setValue("bitrate", bitrate);
        qos.setValue("startupTime", startupTime);
        qos.setValue("fps", fps);
        qos.setValue("droppedFrames", droppedFrames);
        return qos;
    }

    public MediaHeartbeatConfig getConfig() {
        return config;
    }

    public void trackSessionStart(MediaObject mediaInfo, Map<String, String> contextData) {
        record("sessionStart", mediaInfo, contextData);
    }

    public void trackPlay() {
        record("play", null, null);
    }

    public void trackPause() {
        record("pause", null, null);
    }

    public void trackComplete() {
        record("complete", null, null);
    }

    public void trackSessionEnd() {
        record("sessionEnd", null, null);
    }

    public void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
        record(event.name(), info, contextData);
    }

    /**
     * The delegate is only asked for the playhead, once per tracking call, as that call is
     * recorded. The SDK itself keeps asking the delegate for the playhead and the QoS object while
     * it sends its pings.
     */
    private synchronized void record(String name, MediaObject info, Map<String, String> contextData) {
        calls.add(new TrackedCall(name, info, contextData, delegate.getCurrentPlaybackTime()));
    }

    /**
     * This method is not part of the SDK. It returns a copy of the calls recorded so far, in call
     * order, so tracking done later does not change a list already handed out.
     */
    public synchronized List<TrackedCall> getTrackedCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }
}
