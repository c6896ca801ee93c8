/*
 * Builds DefaultProfileRepository instances for injection from six providers: the Application,
 * SharedPreferences, RxJava Single wrappers of ProfileManager and NetworkManager, a
 * FeatureFlagReader and an AuthManager. The constructor and create only store the providers. get
 * reads all six in that fixed order and passes the results to newInstance, which calls the
 * repository constructor.
 */
package com.privoza.delta.datamanager.repository.profile;

import android.app.Application;
import android.content.SharedPreferences;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DefaultProfileRepository_Factory implements Factory<DefaultProfileRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // This provider yields a Single, not a ProfileManager, so get obtains only the Single object;
  // nothing here subscribes to it, and when the manager is produced depends on how the repository
  // uses it.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  // Same shape as the profile manager provider: get hands over the Single itself.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DefaultProfileRepository_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  // Each call reads every provider again and builds a new repository; an exception from any
  // provider stops the call before the constructor runs.
  @Override
  public DefaultProfileRepository get() {
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), profileManagerProvider.get(), networkManagerProvider.get(), featureFlagReaderProvider.get(), authManagerProvider.get());
  }

  public static DefaultProfileRepository_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DefaultProfileRepository_Factory(applicationProvider, sharedPreferencesProvider, profileManagerProvider, networkManagerProvider, featureFlagReaderProvider, authManagerProvider);
  }

  // Lets callers that already hold the six values build the repository without providers; the
  // arguments keep the constructor's order.
  public static DefaultProfileRepository newInstance(Application application,
      SharedPreferences sharedPreferences, Single<ProfileManager> profileManager,
      Single<NetworkManager> networkManager, FeatureFlagReader featureFlagReader,
      AuthManager authManager) {
    return new DefaultProfileRepository(application, sharedPreferences, profileManager, networkManager, featureFlagReader, authManager);
  }
}
