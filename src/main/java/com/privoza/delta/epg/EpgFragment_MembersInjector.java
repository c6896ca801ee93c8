/*
 * Sets the fragment's previewPassFacade field from a provider. injectMembers pulls one instance
 * per call and hands it to the static setter, which other generated code can also call directly
 * with a facade it already holds.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.previewpass.PreviewPassFacade;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  public EpgFragment_MembersInjector(Provider<PreviewPassFacade> previewPassFacadeProvider) {
    this.previewPassFacadeProvider = previewPassFacadeProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<PreviewPassFacade> previewPassFacadeProvider) {
    return new EpgFragment_MembersInjector(previewPassFacadeProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // A fresh get() runs on each call, so whether repeated injections share one facade depends on
    // how the provider is scoped.
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgFragment.previewPassFacade")
  public static void injectPreviewPassFacade(EpgFragment instance,
      PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }
}
