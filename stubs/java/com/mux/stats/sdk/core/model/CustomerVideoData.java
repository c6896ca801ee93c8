// Stand-in for the Mux data SDK (not served by any registry): what is played. It holds what it is
// given; nothing is sent.
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    private String videoTitle;
    private String videoCdn;
    private String videoSeries;
    private String videoStreamType;
    private String videoSourceUrl;

    public void setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; }

    public String getVideoTitle() { return videoTitle; }

    public void setVideoCdn(String videoCdn) { this.videoCdn = videoCdn; }

    public String getVideoCdn() { return videoCdn; }

    public void setVideoSeries(String videoSeries) { this.videoSeries = videoSeries; }

    public String getVideoSeries() { return videoSeries; }

    public void setVideoStreamType(String videoStreamType) { this.videoStreamType = videoStreamType; }

    public String getVideoStreamType() { return videoStreamType; }

    public void setVideoSourceUrl(String videoSourceUrl) { this.videoSourceUrl = videoSourceUrl; }

    public String getVideoSourceUrl() { return videoSourceUrl; }
}
