/*
 * Mutable holder for attribution strings in two groups, install and engagement, plus two flags.
 * Nothing here parses or validates, and the setters accept any value, including null.
 * getInstallAppsFlyerId() alone reads live values: it asks the AppsFlyer SDK for the id on each
 * call instead of storing it.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

/**
 * Attribution of the install and of the latest engagement, as the attribution SDK reported them.
 * A Java bean, so that values the SDK leaves out stay null.
 */
public class AppsFlyerTrackingLinkData {
    /**
     * Install group: each value stays null until its setter is called, and a later setter call
     * overwrites the earlier value.
     */
    private String installAfStatus;
    private String installAfPrt;
    private String installCampaign;
    private String installAfChannel;
    private String installAfSub1;
    private String installAfSub2;
    private String installPid;
    /**
     * Engagement group, kept apart from the install values, so setting an engagement value never
     * overwrites the install attribution.
     */
    private String engagementAfPrt;
    private String engagementAfChannel;
    private String engagementPid;
    private String engagementAfSub1;
    private String engagementAfSub2;
    private String engagementCampaign;
    /**
     * Primitive flags, so unlike the strings they default to false rather than null and cannot
     * tell an unset flag from false.
     */
    private boolean firstLaunch;
    /**
     * Changes only through setEngagementSet(); no setter of the engagement strings touches it.
     */
    private boolean engagementSet;

    public String getInstallAfStatus() {
        return installAfStatus;
    }

    public void setInstallAfStatus(String installAfStatus) {
        this.installAfStatus = installAfStatus;
    }

    public String getInstallAfPrt() {
        return installAfPrt;
    }

    public void setInstallAfPrt(String installAfPrt) {
        this.installAfPrt = installAfPrt;
    }

    public String getInstallCampaign() {
        return installCampaign;
    }

    public void setInstallCampaign(String installCampaign) {
        this.installCampaign = installCampaign;
    }

    public String getInstallAfChannel() {
        return installAfChannel;
    }

    public void setInstallAfChannel(String installAfChannel) {
        this.installAfChannel = installAfChannel;
    }

    public String getInstallAfSub1() {
        return installAfSub1;
    }

    public void setInstallAfSub1(String installAfSub1) {
        this.installAfSub1 = installAfSub1;
    }

    public String getInstallAfSub2() {
        return installAfSub2;
    }

    public void setInstallAfSub2(String installAfSub2) {
        this.installAfSub2 = installAfSub2;
    }

    public String getInstallPid() {
        return installPid;
    }

    public void setInstallPid(String installPid) {
        this.installPid = installPid;
    }

    public String getEngagementAfPrt() {
        return engagementAfPrt;
    }

    public void setEngagementAfPrt(String engagementAfPrt) {
        this.engagementAfPrt = engagementAfPrt;
    }

    public String getEngagementAfChannel() {
        return engagementAfChannel;
    }

    public void setEngagementAfChannel(String engagementAfChannel) {
        this.engagementAfChannel = engagementAfChannel;
    }

    public String getEngagementPid() {
        return engagementPid;
    }

    public void setEngagementPid(String engagementPid) {
        this.engagementPid = engagementPid;
    }

    public String getEngagementAfSub1() {
        return engagementAfSub1;
    }

    public void setEngagementAfSub1(String engagementAfSub1) {
        this.engagementAfSub1 = engagementAfSub1;
    }

    public String getEngagementAfSub2() {
        return engagementAfSub2;
    }

    public void setEngagementAfSub2(String engagementAfSub2) {
        this.engagementAfSub2 = engagementAfSub2;
    }

    public String getEngagementCampaign() {
        return engagementCampaign;
    }

    public void setEngagementCampaign(String engagementCampaign) {
        this.engagementCampaign = engagementCampaign;
    }

    /**
     * getFirstLaunch() and isFirstLaunch() return the same field, so either getter naming works
     * for callers.
     */
    public boolean getFirstLaunch() {
        return firstLaunch;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    /**
     * Same pairing as firstLaunch: both getters read engagementSet.
     */
    public boolean getEngagementSet() {
        return engagementSet;
    }

    public boolean isEngagementSet() {
        return engagementSet;
    }

    /**
     * Stores the flag as given, and nothing checks it against whether any engagement value was
     * set.
     */
    public void setEngagementSet(boolean engagementSet) {
        this.engagementSet = engagementSet;
    }

    /**
     * Not backed by a field: it asks the AppsFlyerLib singleton on each call, so the result
     * depends on the SDK's state at that moment and on the context passed.
     */
    public String getInstallAppsFlyerId(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }
}
