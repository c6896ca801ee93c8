package com.valroto.android.video.player.ext.cast;

/**
 * The caption style sent to the cast receiver with a stream, e.g. white Arial text at 100% on a
 * half-opaque black background with no edge: ("#000000ff", 50, "#FFFFFFff", "NONE", "Arial", 100,
 * 12). Colours are #RRGGBBAA, the opacity and scale are percentages and the size is in points.
 */
public class CastCaptionStyle {
    private final String backgroundColor;
    private final Double backgroundOpacity;
    private final String foregroundColor;
    private final String edgeType;
    private final String fontFamily;
    private final Double fontScale;
    private final Double fontSize;

    public CastCaptionStyle(String backgroundColor, Double backgroundOpacity, String foregroundColor,
                            String edgeType, String fontFamily, Double fontScale, Double fontSize) {
        this.backgroundColor = backgroundColor;
        this.backgroundOpacity = backgroundOpacity;
        this.foregroundColor = foregroundColor;
        this.edgeType = edgeType;
        this.fontFamily = fontFamily;
        this.fontScale = fontScale;
        this.fontSize = fontSize;
    }
}
