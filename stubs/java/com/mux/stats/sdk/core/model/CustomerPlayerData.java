// Stand-in for the Mux data SDK (not served by any registry): who plays, with which player. It
// holds what it is given; nothing is sent.
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {
    private String environmentKey;
    private String playerName;
    private String playerVersion;
    private String experimentName;
    private String subPropertyId;
    private String viewerUserId;

    public void setEnvironmentKey(String environmentKey) { this.environmentKey = environmentKey; }

    public String getEnvironmentKey() { return environmentKey; }

    public void setPlayerName(String playerName) { this.playerName = playerName; }

    public String getPlayerName() { return playerName; }

    public void setPlayerVersion(String playerVersion) { this.playerVersion = playerVersion; }

    public String getPlayerVersion() { return playerVersion; }

    public void setExperimentName(String experimentName) { this.experimentName = experimentName; }

    public String getExperimentName() { return experimentName; }

    public void setSubPropertyId(String subPropertyId) { this.subPropertyId = subPropertyId; }

    public String getSubPropertyId() { return subPropertyId; }

    public void setViewerUserId(String viewerUserId) { this.viewerUserId = viewerUserId; }

    public String getViewerUserId() { return viewerUserId; }
}
