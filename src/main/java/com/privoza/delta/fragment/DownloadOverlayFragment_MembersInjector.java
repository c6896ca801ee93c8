/*
 * Sets six injected fields on an existing DownloadOverlayFragment. The constructor or create
 * stores one Provider per field. injectMembers asks each provider for one value and assigns it
 * through a static injectX method, in the order the providers are listed. The static methods can
 * also set one field on their own.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.network.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadOverlayFragment_MembersInjector implements MembersInjector<DownloadOverlayFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Provides the Single itself, so the fragment receives an unsubscribed Single rather than a
   * ProfileManager.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public DownloadOverlayFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<PlayerRepository> playerRepositoryProvider, Provider<CcpaRepository> ccpaRepositoryProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<DownloadOverlayFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<PlayerRepository> playerRepositoryProvider, Provider<CcpaRepository> ccpaRepositoryProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    return new DownloadOverlayFragment_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, previewPassFacadeProvider, playerRepositoryProvider, ccpaRepositoryProvider, videoBookmarkManagerProvider);
  }

  /**
   * Calls get() once per field per call. If a provider throws, earlier fields keep their new
   * values and later ones keep whatever they held before.
   */
  @Override
  public void injectMembers(DownloadOverlayFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
  }

  /**
   * The annotation names the field this method writes. The assignment is direct, so that field
   * must be visible to Java code in this package.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DownloadOverlayFragment instance, DcgConfigRepository dcgConfigRepository) {
    // Overwrites any earlier value, with no null check.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.profileManager")
  public static void injectProfileManager(DownloadOverlayFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.previewPassFacade")
  public static void injectPreviewPassFacade(DownloadOverlayFragment instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.playerRepository")
  public static void injectPlayerRepository(DownloadOverlayFragment instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.ccpaRepository")
  public static void injectCcpaRepository(DownloadOverlayFragment instance, CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DownloadOverlayFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }
}
