/*
 * Fills EpgGridFragment's injected repository, event handler and auth manager. create and the
 * constructor only store the providers. injectMembers then calls the three static setters in a
 * fixed order, and each setter can also be called on its own with a value the caller already has.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the three injected fields of EpgGridFragment, pulling each from its provider on every
 * injectMembers call.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgGridFragment_MembersInjector implements MembersInjector<EpgGridFragment> {
  // Held unresolved; nothing is fetched until injectMembers runs.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<LiveEpgScreenEventHandler> eventHandlerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public EpgGridFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LiveEpgScreenEventHandler> eventHandlerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<EpgGridFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LiveEpgScreenEventHandler> eventHandlerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new EpgGridFragment_MembersInjector(dcgConfigRepositoryProvider, eventHandlerProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(EpgGridFragment instance) {
    // The setters run in field order: repository, event handler, then auth manager. A provider
    // that throws leaves the later fields unset.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectEventHandler(instance, eventHandlerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  // The setter writes the field directly, so the Kotlin lateinit property must stay visible as a
  // field to this package.
  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EpgGridFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.eventHandler")
  public static void injectEventHandler(EpgGridFragment instance,
      LiveEpgScreenEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.authManager")
  public static void injectAuthManager(EpgGridFragment instance, AuthManager authManager) {
    // Once this runs, the fragment's lateinit authManager can be read; reading it before this
    // point throws.
    instance.authManager = authManager;
  }
}
