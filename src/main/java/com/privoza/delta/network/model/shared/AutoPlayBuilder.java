/*
 * Mutable, chainable holder for the three AutoPlay URLs. It lets a caller see which URLs are still
 * missing, then builds a new AutoPlay from them.
 */
package com.privoza.delta.network.model.shared;

import android.text.TextUtils;

public class AutoPlayBuilder
{
    private String portraitHandset;
    private String portraitTablet;
    private String landscape;

    public AutoPlayBuilder setPortraitHandset(String portraitHandset)
    {
        this.portraitHandset = portraitHandset;
        return this;
    }

    public AutoPlayBuilder setPortraitTablet(String portraitTablet)
    {
        this.portraitTablet = portraitTablet;
        return this;
    }

    public AutoPlayBuilder setLandscape(String landscape)
    {
        this.landscape = landscape;
        return this;
    }

    /**
     * TextUtils.isEmpty is true for null or "", so a blank URL counts as missing.
     * needsPortraitTablet and needsLandscape apply the same test.
     */
    public boolean needsPortraitHandset()
    {
        return TextUtils.isEmpty(portraitHandset);
    }

    public boolean needsPortraitTablet()
    {
        return TextUtils.isEmpty(portraitTablet);
    }
    public boolean needsLandscape()
    {
        return TextUtils.isEmpty(landscape);
    }

    /**
     * Each call creates a new instance from the builder's current values.
     */
    public AutoPlay build()
    {
        return new AutoPlay(
                portraitHandset,
                portraitTablet,
                landscape);
    }
}
