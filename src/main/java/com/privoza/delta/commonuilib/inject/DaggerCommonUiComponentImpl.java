/*
 * Implements CommonUiComponentImpl by drawing on three parent components passed in through its
 * Builder: CommonComponent, ConfigComponent and CMSComponent. The formatters are not cached: each
 * getter call builds or fetches a new one. inject() fills the two injected members of a
 * NetworkAndMvpdLogoView. Each value taken from a parent is null-checked when it is used, so a
 * parent that returns null fails at that call rather than at build().
 */
package com.privoza.delta.commonuilib.inject;

import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.inject.CMSComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerCommonUiComponentImpl implements CommonUiComponentImpl {
  private final DaggerCommonUiComponentImpl commonUiComponentImpl = this;

  private final CommonComponent commonComponent;

  private final ConfigComponent configComponent;

  private final CMSComponent cMSComponent;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * confirmed that all three parents are set.
   */
  private DaggerCommonUiComponentImpl(CommonComponent commonComponentParam,
      ConfigComponent configComponentParam, CMSComponent cMSComponentParam) {
    this.commonComponent = commonComponentParam;
    this.configComponent = configComponentParam;
    this.cMSComponent = cMSComponentParam;


  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DateFormatter getDateFormatter() {
    // Builds a new DateFormatter on every call from the common component's date and string
    // providers; a null from either provider throws before construction.
    return new DateFormatter(Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
  }

  @Override
  public TimeFormatter getTimeFormatter() {
    // Delegates to the static factory method, so this component keeps no time formatter of its
    // own.
    return CommonUiModule_Companion_ProvideTimeFormatterFactory.provideTimeFormatter();
  }

  @Override
  public void inject(NetworkAndMvpdLogoView view) {
    injectNetworkAndMvpdLogoView(view);
  }

  private NetworkAndMvpdLogoView injectNetworkAndMvpdLogoView(NetworkAndMvpdLogoView instance) {
    // Sets the config repository and then the feature flag reader on the view; the same instance
    // passed in is returned.
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * The setters already reject null, but a setter that was never called leaves its field null;
     * checkBuilderRequirement turns that into an IllegalStateException naming the missing
     * component type.
     */
    public CommonUiComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerCommonUiComponentImpl(commonComponent, configComponent, cMSComponent);
    }
  }
}
