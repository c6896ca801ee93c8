/*
 * Supplies InlineErrorFragment objects to Dagger through constructor injection. The factory stores
 * four providers: error delegate parent, strings, build config and front door plugin. Each get()
 * call resolves all four and passes them to newInstance, which calls the fragment's constructor.
 * create() builds a new factory around the providers, and newInstance can be used with
 * dependencies already in hand.
 */
package com.privoza.delta.videoplayer.error;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InlineErrorFragment_Factory implements Factory<InlineErrorFragment> {
  // Providers are kept instead of values so each fragment built by get() receives dependencies
  // resolved at that moment, not at factory construction.
  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public InlineErrorFragment_Factory(
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<StringProvider> stringProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.stringProvider = stringProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public InlineErrorFragment get() {
    // Builds a new fragment on every call; the providers are called in constructor-parameter
    // order, and an exception from any of them stops the build.
    return newInstance(errorDelegateParentProvider.get(), stringProvider.get(), buildConfigProvider.get(), frontDoorPluginProvider.get());
  }

  public static InlineErrorFragment_Factory create(
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<StringProvider> stringProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new InlineErrorFragment_Factory(errorDelegateParentProvider, stringProvider, buildConfigProvider, frontDoorPluginProvider);
  }

  // Parameter order must match InlineErrorFragment's constructor, since get() routes every build
  // through this method.
  public static InlineErrorFragment newInstance(ErrorDelegateParent errorDelegateParent,
      StringProvider stringProvider, BuildConfigProvider buildConfigProvider,
      FrontDoorPlugin frontDoorPlugin) {
    return new InlineErrorFragment(errorDelegateParent, stringProvider, buildConfigProvider, frontDoorPlugin);
  }
}
