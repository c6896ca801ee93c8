/*
 * Lists the player, content, ad and slate events reported to analytics. Each event has a display
 * name in key, a type code, an optional playback state and, for the content-start variants, a
 * start type. Every nonzero type is a single bit from 0x10 up to 0x10000000, and these bits line
 * up with VideoProperty scope masks; for example, 0x108000 is CONTENT_PLAYING plus AD_PLAYING.
 */
package com.valroto.android.video.player.listener.segment

enum class VideoEvent(val key: String, val type: Int, val state: String? = null, val startType: String? = null) {
    PLAYBACK_STARTED("Video Playback Started", 0x00000020, state = "start"),
    PLAYBACK_PAUSED("Video Playback Paused", 0x00000040, state = "pause"),
    PLAYBACK_BUFFER_STARTED("Video Playback Buffer Started", 0x00000080, state = "buffer"),
    /**
     * Buffer start and buffer end share the state "buffer", and PLAYBACK_INTERRUPTED below reuses
     * "pause", so state alone does not tell these events apart.
     */
    PLAYBACK_BUFFER_COMPLETED("Video Playback Buffer Completed", 0x00000100, state = "buffer"),
    PLAYBACK_RESUMED("Video Playback Resumed", 0x00000200, state = "resume"),
    PLAYBACK_COMPLETED("Video Playback Completed", 0x00000800, state = "end"),
    PLAYBACK_INTERRUPTED("Video Playback Interrupted", 0x00000400, state = "pause"),
    PLAYBACK_SEEK_STARTED("Video Playback Seek Started", 0x00000010, state = "seek"),
    PLAYBACK_SEEK_COMPLETED("Video Playback Seek Completed", 0x00001000, state = "seek"),
    CONTENT_STARTED("Video Content Started", 0x00004000, state = "start"),
    CONTENT_PLAYING("Video Content Playing", 0x00008000, state = "play"),
    CONTENT_COMPLETED("Video Content Completed", 0x00010000, state = "end"),
    /**
     * These three share CONTENT_STARTED's key and type 0x4000 and differ only in startType, so
     * code that looks at key or type alone sees them as one event.
     */
    CONTENT_STARTED_CHAPTER_START("Video Content Started", 0x00004000, state = "start", "start"),
    CONTENT_STARTED_CHAPTER_RESUME("Video Content Started", 0x00004000, state = "start", "resume"),
    CONTENT_START_CHAPTER_BREAK("Video Content Started", 0x00004000, state = "start", "chapter"),
    AD_STARTED("Video Ad Started", 0x00080000, state = "start"),
    AD_PLAYING("Video Ad Playing", 0x00100000, state = "play"),
    AD_COMPLETED("Video Ad Completed", 0x00200000, state = "end"),
    AD_BREAK_STARTED("Video Ad Break Started", 0x00040000),
    AD_BREAK_COMPLETED("Video Ad Break Completed", 0x00400000),
    AD_PAUSED("Video Ad Paused", 0x00800000, state = "pause"),
    AD_RESUMED("Video Ad Resumed", 0x01000000, state = "resume"),
    AD_SKIPPED("Video Ad Skipped", 0x02000000, state = "skipped"),
    VIDEO_SLATE_STARTED("Video Slate Started", 0x04000000),
    VIDEO_SLATE_PLAYING("Video Slate Playing", 0x08000000),
    VIDEO_SLATE_COMPLETED("Video Slate Completed", 0x10000000),
    /**
     * Type 0 has no bit set, so a bitwise test against any mask gives zero.
     */
    NIELSEN_ID3_TAG_DETECTED("Nielsen ID3 Tag Detected", 0x0000000)
}
