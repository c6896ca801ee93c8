/*
 * Picks the video to play and the follow-up videos out of a player screen's panels. When the
 * published key is live-player, getVideo reads the first item of the first panel. Otherwise it
 * reads the first item of the panel typed PLAYER. getEndCardVideos collects the VideoItems of the
 * ENDCARD panel, and both methods return empty values instead of null.
 */
package com.privoza.delta.network.model.player;

import com.privoza.delta.common.extension.IterableKt;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanelType;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerScreen extends AbstractScreen {

    public PlayerScreen() {
    }

    public PlayerScreen(PlayerScreen playerScreen) {
        super(playerScreen);
    }

    private ScreenPanel getVideoPanel () {
        if (getPanels() == null) {
            return ScreenPanel.Companion.empty();
        }

        // Yields the first panel whose type is PLAYER, or the empty panel when no member matches.
        return IterableKt.findFirstOrDefault(getPanels().getMembers(), ScreenPanel.Companion.empty(), s -> ScreenPanel.Companion.isOfType(ScreenPanelType.PLAYER, s));
    }

    public VideoItem getVideo() {
        // Calling equals on a key already checked for null keeps a missing key from throwing; a
        // null key takes the typed-panel path below.
        if (getPublishedKey() != null && getPublishedKey().equals("live-player")) {
            if (getPanels() != null && getPanels().getMembers() != null && !getPanels().getMembers().isEmpty()) {
                ScreenPanel screenPanel = getPanels().getMembers().get(0);
                if (screenPanel.getItems() != null && screenPanel.getItems().getMembers() != null &&
                        !screenPanel.getItems().getMembers().isEmpty()) {
                    return (VideoItem)screenPanel.getItems().getMembers().get(0);
                }
            }
        } else {
            ScreenPanel videoPanel = getVideoPanel();
            // When no PLAYER panel exists, videoPanel is the empty placeholder, so its items are
            // checked before indexing into them.
            if (videoPanel != null && videoPanel.getItems() != null &&
                    videoPanel.getItems().getMembers() != null && !videoPanel.getItems().getMembers().isEmpty()) {
                return (VideoItem) videoPanel.getItems().getMembers().get(0);
            }
        }

        // Returns a fresh VideoItem instead of null when no video is found, so callers can use the
        // result directly.
        return new VideoItem();
    }

    private ScreenPanel getEndCardPanel() {
        if (getPanels() == null) {
            return ScreenPanel.Companion.empty();
        }

        return IterableKt.findFirstOrDefault(getPanels().getMembers(), ScreenPanel.Companion.empty(), s -> ScreenPanel.Companion.isOfType(ScreenPanelType.ENDCARD, s));
    }

    /**
     * Builds a new list on each call; items of other types in the end-card panel are skipped, and
     * a missing panel or empty item list gives an empty list.
     */
    public List<VideoItem> getEndCardVideos() {
        List<VideoItem> items = new ArrayList<>();
        ScreenPanel panel = getEndCardPanel();
        if (panel.getItems() != null && panel.getItems().getMembers() != null && !panel.getItems().getMembers().isEmpty()) {
            for (AbstractItem item : panel.getItems().getMembers()) {
                if (item instanceof VideoItem) {
                    items.add((VideoItem) item);
                }
            }
        }
        return items;
    }
}
