/*
 * Builds the FoxKitIapApiCoroutineInterface from two parent components. The builder takes
 * CommonComponent and CMSComponent, and initialize wraps their Application and BuildFlavor getters
 * as providers. A double-checked provider then feeds both to
 * GoogleBillingModule_BindFoxIAPApiInterfaceFactory. getFoxKitIapApiCoroutineInterface returns
 * that provider's value, which is the same instance on every call to one component.
 */
package com.privoza.delta.googlebilling.inject;

import android.app.Application;

import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGoogleBillingIapSdkProviderComponent implements GoogleBillingIapSdkProviderComponent {
  private final DaggerGoogleBillingIapSdkProviderComponent googleBillingIapSdkProviderComponent = this;

  // The Application and BuildFlavor providers must be assigned before the bind factory is created,
  // because create stores these references.
  private Provider<Application> getApplicationProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  private Provider<FoxKitIapApiCoroutineInterface> bindFoxIAPApiInterfaceProvider;

  // Private constructor; build calls it only after both parents are confirmed non-null.
  private DaggerGoogleBillingIapSdkProviderComponent(CommonComponent commonComponentParam,
      CMSComponent cMSComponentParam) {

    initialize(commonComponentParam, cMSComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponentParam,
      final CMSComponent cMSComponentParam) {
    this.getApplicationProvider = new ApplicationProvider(commonComponentParam);
    this.getBuildFlavorProvider = new BuildFlavorProvider(cMSComponentParam);
    // DoubleCheck makes the interface a single instance per component: the Application and
    // BuildFlavor are read from the parents on the first get(), and later calls skip the module
    // method entirely.
    this.bindFoxIAPApiInterfaceProvider = DoubleCheck.provider(GoogleBillingModule_BindFoxIAPApiInterfaceFactory.create(getApplicationProvider, getBuildFlavorProvider));
  }

  @Override
  public FoxKitIapApiCoroutineInterface getFoxKitIapApiCoroutineInterface() {
    return bindFoxIAPApiInterfaceProvider.get();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * Only null-checks the GoogleBillingModule argument and does not store it. The binding goes
     * through the static GoogleBillingModule.bindFoxIAPApiInterface, so passing a module does not
     * change the graph.
     */
    @Deprecated
    public Builder googleBillingModule(GoogleBillingModule googleBillingModule) {
      Preconditions.checkNotNull(googleBillingModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Both parents must have been set; otherwise checkBuilderRequirement throws
     * IllegalStateException before any provider is created.
     */
    public GoogleBillingIapSdkProviderComponent build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerGoogleBillingIapSdkProviderComponent(commonComponent, cMSComponent);
    }
  }

  // Reads the Application from CommonComponent on each get() and throws NullPointerException if it
  // is null. BuildFlavorProvider does the same for CMSComponent.
  private static final class ApplicationProvider implements Provider<Application> {
    private final CommonComponent commonComponent;

    ApplicationProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
    }
  }

  private static final class BuildFlavorProvider implements Provider<BuildFlavor> {
    private final CMSComponent cMSComponent;

    BuildFlavorProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }
  }
}
