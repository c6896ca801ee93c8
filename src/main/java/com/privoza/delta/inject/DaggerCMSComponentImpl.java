/*
 * Builds the feature flag graph at run time. The builder collects the ContextModule, the
 * FeatureFlagInitializer and the BuildConfigProvider, and the constructor wires one provider per
 * binding in initialize(). Nothing is created there; each object is built the first time a getter
 * or a dependent provider asks for it. Providers wrapped in SingleCheck or DoubleCheck keep their
 * first value, and the rest make a new object per request, so unscoped helpers such as the setting
 * handlers can exist in several copies inside one component.
 */
package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.base.FeatureMapReader;
import com.privoza.delta.featureflag.cache.CommonFeatureVariableProviderImpl_Factory;
import com.privoza.delta.featureflag.common.FlagsReaderImpl_Factory;
import com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader_Factory;
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider_Factory;
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureMapReaderImpl_Factory;
import com.privoza.delta.featureflag.githubConfig.DefaultFlags;
import com.privoza.delta.featureflag.githubConfig.GithubFeatureVariableProvider_Factory;
import com.privoza.delta.featureflag.inject.FeatureFlagModule_ProvideDefaultFlagsFactory;
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider;
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;
import com.privoza.delta.featureflag.repository.FeatureFlagReaderImpl_Factory;
import com.privoza.delta.featureflag.repository.FeatureFlagWriterImpl_Factory;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider_Factory;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;
import com.privoza.delta.featureflag.repository.write.FlagOverrider_Factory;
import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingPrefHandler_Factory;
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper;
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper_Factory;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler_Factory;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.module.CmsModule_ProvideBuildFlavorFactory;
import com.privoza.delta.inject.module.CmsModule_ProvideGsonFactory;
import com.privoza.delta.inject.module.CmsModule_ProvideSharedPrefsFactory;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationContextFactory;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationFactory;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Dagger component of the feature flag graph. The flag map, the variable provider, the reader and
 * the writer are application singletons, so every consumer sees one flag state.
 */
@DaggerGenerated
public final class DaggerCMSComponentImpl implements CMSComponentImpl {
  private final DaggerCMSComponentImpl cMSComponentImpl = this;

  /**
   * Unscoped, but ContextModule always hands back the same stored context, so every request sees
   * one object.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Derived from the context provider by a cast, so a context that is not an Application fails
   * with ClassCastException when first requested.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * SingleCheck keeps the first value without locking. Two threads asking at the same moment may
   * each build one, and later calls get the last one stored.
   */
  private Provider<BuildFlavor> provideBuildFlavorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SharedPreferences> provideSharedPrefsProvider;

  /**
   * Unscoped. Only the config map reader's factory asks for it, and only the double-checked flags
   * reader builds that reader, so one set of defaults is made per component.
   */
  private Provider<DefaultFlags> provideDefaultFlagsProvider;

  private Provider<FeatureMapReader> configFeatureMapReaderImplProvider;

  /**
   * Unscoped, so the saved flags reader, each save handler and the writer get their own handler,
   * all built on the same cached SharedPreferences.
   */
  private Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private Provider<SettingsFlagsMapper> settingsFlagsMapperProvider;

  private Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider;

  /**
   * Unscoped, so the flags reader and the common variable provider each get a separate
   * FlagOverrider, each with its own override source.
   */
  private Provider<FlagOverrider> flagOverriderProvider;

  /**
   * Unscoped, so the flags reader and the writer each get a separate SettingsSaveHandler.
   */
  private Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

  private Provider<FlagsReader> flagsReaderImplProvider;

  private Provider<FeatureVariablesProvider> githubFeatureVariableProvider;

  private Provider<CommonFeatureVariableProvider> commonFeatureVariableProviderImplProvider;

  private Provider<FeatureFlagReader> featureFlagReaderImplProvider;

  private Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

  private Provider<FeatureFlagWriter> featureFlagWriterImplProvider;

  /**
   * Held directly so getFeatureFlagInitializer returns the bound object without going through a
   * provider.
   */
  private final FeatureFlagInitializer featureFlagInitializer;

  /**
   * Only reached through Builder.build(), which has already checked that all three arguments are
   * non-null.
   */
  private DaggerCMSComponentImpl(final ContextModule contextModuleParam,
      final FeatureFlagInitializer featureFlagInitializerParam,
      final BuildConfigProvider buildConfigProviderParam) {
    this.featureFlagInitializer = featureFlagInitializerParam;
    initialize(contextModuleParam, featureFlagInitializerParam);
  }

  /**
   * Providers are assigned in dependency order because each factory captures the provider objects
   * it is given. A field read before it is assigned would hand a factory null, which would then
   * fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ContextModule contextModuleParam,
      final FeatureFlagInitializer featureFlagInitializerParam) {
    this.providesApplicationContextProvider = ContextModule_ProvidesApplicationContextFactory.create(contextModuleParam);
    this.providesApplicationProvider = ContextModule_ProvidesApplicationFactory.create(contextModuleParam, providesApplicationContextProvider);
    // The flavour comes from a string resource that is read on the first request and then reused.
    this.provideBuildFlavorProvider = SingleCheck.provider(CmsModule_ProvideBuildFlavorFactory.create(providesApplicationContextProvider));
    this.provideGsonProvider = SingleCheck.provider(CmsModule_ProvideGsonFactory.create());
    this.provideSharedPrefsProvider = SingleCheck.provider(CmsModule_ProvideSharedPrefsFactory.create(providesApplicationProvider));
    this.provideDefaultFlagsProvider = FeatureFlagModule_ProvideDefaultFlagsFactory.create();
    // The raw Provider casts let an implementation's factory fill a field typed by its interface,
    // which is why initialize suppresses unchecked warnings.
    this.configFeatureMapReaderImplProvider = (Provider) ConfigFeatureMapReaderImpl_Factory.create(provideDefaultFlagsProvider);
    this.settingPrefHandlerProvider = SettingPrefHandler_Factory.create(provideSharedPrefsProvider);
    this.settingsFlagsMapperProvider = SettingsFlagsMapper_Factory.create();
    this.overriddenSavedFlagsReaderProvider = (Provider) OverriddenSavedFlagsReader_Factory.create(settingPrefHandlerProvider, provideSharedPrefsProvider, provideGsonProvider, settingsFlagsMapperProvider, provideBuildFlavorProvider);
    this.flagOverriderProvider = FlagOverrider_Factory.create(FlagOverrideSourceProvider_Factory.create());
    this.settingsSaveHandlerProvider = SettingsSaveHandler_Factory.create(provideSharedPrefsProvider, settingPrefHandlerProvider, provideGsonProvider, settingsFlagsMapperProvider);
    // One flag map for the whole application: the reader, the variables and the writer all work
    // on it.
    this.flagsReaderImplProvider = DoubleCheck.provider((Provider) FlagsReaderImpl_Factory.create(configFeatureMapReaderImplProvider, overriddenSavedFlagsReaderProvider, flagOverriderProvider, settingsSaveHandlerProvider));
    // Unscoped, but its only consumer is the double-checked common variable provider, so one is
    // built per component; it reads from the single flags reader.
    this.githubFeatureVariableProvider = (Provider) GithubFeatureVariableProvider_Factory.create(flagsReaderImplProvider);
    this.commonFeatureVariableProviderImplProvider = DoubleCheck.provider((Provider) CommonFeatureVariableProviderImpl_Factory.create(flagOverriderProvider, githubFeatureVariableProvider, flagsReaderImplProvider));
    // The key details provider is built inline and unscoped; because the reader is double-checked,
    // it is made once.
    this.featureFlagReaderImplProvider = DoubleCheck.provider((Provider) FeatureFlagReaderImpl_Factory.create(flagsReaderImplProvider, commonFeatureVariableProviderImplProvider, ConfigFeatureKeyDetailsProvider_Factory.create()));
    // InstanceFactory returns the builder's initializer, the same object, on every get().
    this.featureFlagInitializerProvider = InstanceFactory.create(featureFlagInitializerParam);
    // The writer gets the same flags reader and common variable provider instances as the reader,
    // together with the initializer from the builder.
    this.featureFlagWriterImplProvider = DoubleCheck.provider((Provider) FeatureFlagWriterImpl_Factory.create(provideBuildFlavorProvider, flagsReaderImplProvider, settingsSaveHandlerProvider, settingPrefHandlerProvider, featureFlagInitializerProvider, commonFeatureVariableProviderImplProvider));
  }

  public static CMSComponentImpl.Builder builder() {
    return new DaggerCMSComponentImpl.Builder();
  }

  @Override
  public FeatureFlagReader getFeatureFlagReader() {
    // The first call builds the reader and everything beneath it, including the flags reader;
    // later calls return that instance.
    return featureFlagReaderImplProvider.get();
  }

  @Override
  public FeatureFlagWriter getFeatureFlagWriter() {
    return featureFlagWriterImplProvider.get();
  }

  @Override
  public FeatureFlagInitializer getFeatureFlagInitializer() {
    return featureFlagInitializer;
  }

  @Override
  public BuildFlavor getBuildFlavor() {
    return provideBuildFlavorProvider.get();
  }

  /**
   * Setters may be called more than once, and the last value wins; each one rejects null at once
   * with a NullPointerException.
   */
  private static final class Builder implements CMSComponentImpl.Builder {
    private ContextModule contextModule;

    private FeatureFlagInitializer featureFlagInitializer;

    private BuildConfigProvider buildConfigProvider;

    @Override
    public DaggerCMSComponentImpl.Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public DaggerCMSComponentImpl.Builder featureFlagInitializer(
        FeatureFlagInitializer featureFlagInitializer) {
      this.featureFlagInitializer = Preconditions.checkNotNull(featureFlagInitializer);
      return this;
    }

    @Override
    public DaggerCMSComponentImpl.Builder buildConfigProvider(
        BuildConfigProvider buildConfigProvider) {
      this.buildConfigProvider = Preconditions.checkNotNull(buildConfigProvider);
      return this;
    }

    @Override
    public CMSComponentImpl build() {
      // A setter that was never called leaves its field null, and checkBuilderRequirement then
      // throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(featureFlagInitializer, FeatureFlagInitializer.class);
      Preconditions.checkBuilderRequirement(buildConfigProvider, BuildConfigProvider.class);
      return new DaggerCMSComponentImpl(contextModule, featureFlagInitializer, buildConfigProvider);
    }
  }
}
