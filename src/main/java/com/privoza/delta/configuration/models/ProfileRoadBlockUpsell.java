/*
 * Configuration model holding an on/off flag and a list of Perks. The flag is a boxed Boolean so
 * that an absent value can be told apart from an explicit false.
 */
package com.privoza.delta.configuration.models;

import java.util.List;

public class ProfileRoadBlockUpsell {
    Boolean enabled;
    List<Perks> perks;

    @Override
    public String toString() {
        return "ProfileRoadBlockUpsell{" +
                "enabled=" + enabled +
                ", perks=" + perks +
                '}';
    }

    public List<Perks> getPerks() {
        return perks;
    }

    public boolean isEnabled() {
        // A missing value in the config is treated as enabled.
        if (enabled == null) {
            return true;
        }
        return enabled;
    }
}
