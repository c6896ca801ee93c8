/*
 * Implements WatchComponentImpl and can only be built through builder(). The caller passes each of
 * nine dependency components (common, common UI, config, network, profile, data manager, video
 * player, authentication and analytics) to its own Builder setter, then calls build(). Each setter
 * rejects null at once and keeps the last value it was given. build() makes sure all nine are set
 * before it creates the component through the private constructor, and the component itself keeps
 * no field besides a reference to itself.
 */
package com.privoza.delta.watch.ui.inject;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.inject.CommonUiComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerWatchComponentImpl implements WatchComponentImpl {
  private final DaggerWatchComponentImpl watchComponentImpl = this;

  /**
   * Private, so build() is the only way to make a component.
   */
  private DaggerWatchComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the nine dependency components; each field stays null until its setter runs, and
   * build() checks for that.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private CommonUiComponent commonUiComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private ProfileComponent profileComponent;

    private DataManagerComponent dataManagerComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private AuthenticationComponent authenticationComponent;

    private AnalyticsComponent analyticsComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      // checkNotNull throws on null here, so a missing dependency fails at the call that passed it
      // rather than later at build().
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      // Returns the same builder so the setters chain, in any order.
      return this;
    }

    public Builder commonUiComponent(CommonUiComponent commonUiComponent) {
      this.commonUiComponent = Preconditions.checkNotNull(commonUiComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    /**
     * Every dependency component must be set first, or this throws and names the missing type.
     */
    public WatchComponentImpl build() {
      // The checks run in this order, so when several components are missing the error names the
      // first of them in this list.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(commonUiComponent, CommonUiComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      // The builder's fields are not reset, so build() may be called again and returns a new
      // component each time.
      return new DaggerWatchComponentImpl();
    }
  }
}
