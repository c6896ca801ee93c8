// Stand-in for a Localytics in-app campaign (see Localytics.java): its id and name.
package com.localytics.androidx;

public class Campaign {
    private final long campaignId;
    private final String name;

    public Campaign(long campaignId, String name) {
        this.campaignId = campaignId;
        this.name = name;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getName() {
        return name;
    }
}
