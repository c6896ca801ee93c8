/*
 * Fills the eventHandler field of a LivePlayerContentFragment with a LivePlayerScreenEventHandler.
 * create keeps the handler provider. injectMembers resolves it once per call and hands the value
 * to the static injectEventHandler, which writes the field directly.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent;

import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LivePlayerContentFragment_MembersInjector implements MembersInjector<LivePlayerContentFragment> {
  private final Provider<LivePlayerScreenEventHandler> eventHandlerProvider;

  public LivePlayerContentFragment_MembersInjector(
      Provider<LivePlayerScreenEventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<LivePlayerContentFragment> create(
      Provider<LivePlayerScreenEventHandler> eventHandlerProvider) {
    return new LivePlayerContentFragment_MembersInjector(eventHandlerProvider);
  }

  // Must run on a fragment before its eventHandler is read; each call gets a handler from the
  // provider and overwrites any earlier value.
  @Override
  public void injectMembers(LivePlayerContentFragment instance) {
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment.eventHandler")
  public static void injectEventHandler(LivePlayerContentFragment instance,
      LivePlayerScreenEventHandler eventHandler) {
    // Direct assignment needs eventHandler to be non-private and visible from this package.
    instance.eventHandler = eventHandler;
  }
}
