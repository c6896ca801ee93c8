/*
 * Supplies a FacebookManager to Dagger for the email sign-in graph. get() takes one value from
 * each of its four providers and passes them, in declaration order, to the static
 * provideFacebookManager. That method delegates to EmailSignInModule.Companion and rejects a null
 * result. The static create and provideFacebookManager methods let a caller build the factory, or
 * the value itself, without first holding an instance.
 */
package com.privoza.delta.fragment.viewmodel;

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class keeps no state besides the four providers, so every get() repeats the module call; any
 * caching must come from a wrapper such as DoubleCheck.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailSignInModule_Companion_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  private final Provider<FacebookManagerListener> facebookManagerListenerProvider;

  private final Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider;

  private final Provider<GraphRequestClient> graphRequestClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public EmailSignInModule_Companion_ProvideFacebookManagerFactory(
      Provider<FacebookManagerListener> facebookManagerListenerProvider,
      Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider,
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.facebookManagerListenerProvider = facebookManagerListenerProvider;
    this.facebookLoginApiErrorListenerProvider = facebookLoginApiErrorListenerProvider;
    this.graphRequestClientProvider = graphRequestClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public FacebookManager get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the later
    // providers from being asked.
    return provideFacebookManager(facebookManagerListenerProvider.get(), facebookLoginApiErrorListenerProvider.get(), graphRequestClientProvider.get(), jsonParserProvider.get());
  }

  public static EmailSignInModule_Companion_ProvideFacebookManagerFactory create(
      Provider<FacebookManagerListener> facebookManagerListenerProvider,
      Provider<FacebookLoginApiErrorListener> facebookLoginApiErrorListenerProvider,
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new EmailSignInModule_Companion_ProvideFacebookManagerFactory(facebookManagerListenerProvider, facebookLoginApiErrorListenerProvider, graphRequestClientProvider, jsonParserProvider);
  }

  public static FacebookManager provideFacebookManager(FacebookManagerListener facebookManagerListener,
      FacebookLoginApiErrorListener facebookLoginApiErrorListener,
      GraphRequestClient graphRequestClient, JsonParser jsonParser) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null FacebookManager is stopped here instead of being injected.
    return Preconditions.checkNotNullFromProvides(EmailSignInModule.Companion.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, graphRequestClient, jsonParser));
  }
}
