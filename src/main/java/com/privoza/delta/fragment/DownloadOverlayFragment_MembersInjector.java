package com.privoza.delta.fragment;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.network.ProfileManager;
import io.reactivex.Single;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadOverlayFragment_MembersInjector implements MembersInjector<DownloadOverlayFragment> {
  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  public DownloadOverlayFragment_MembersInjector(Provider<PlayerRepository> playerRepositoryProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<CcpaRepository> ccpaRepositoryProvider) {
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
  }

  public static MembersInjector<DownloadOverlayFragment> create(Provider<PlayerRepository> playerRepositoryProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<CcpaRepository> ccpaRepositoryProvider) {
    return new DownloadOverlayFragment_MembersInjector(playerRepositoryProvider, previewPassFacadeProvider, dcgConfigRepositoryProvider, profileManagerProvider, videoBookmarkManagerProvider, ccpaRepositoryProvider);
  }

  @Override
  public void injectMembers(DownloadOverlayFragment instance) {
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.playerRepository")
  public static void injectPlayerRepository(DownloadOverlayFragment instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.previewPassFacade")
  public static void injectPreviewPassFacade(DownloadOverlayFragment instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DownloadOverlayFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.profileManager")
  public static void injectProfileManager(DownloadOverlayFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DownloadOverlayFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.ccpaRepository")
  public static void injectCcpaRepository(DownloadOverlayFragment instance, CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }
}
