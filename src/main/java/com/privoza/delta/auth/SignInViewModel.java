/*
 * View model behind the sign-in screens. Each public sign-in method, unless it stops early, starts
 * an Rx chain from ProfileRepository, moves the result to the ui scheduler and fires one of seven
 * SingleLiveEvent sources. The Facebook and Google paths start a second repository call from
 * inside the first. All subscriptions go into one CompositeDisposable that onCleared clears.
 * sourceScreen and activationCode, set through their setters, are read only by the Google path for
 * its metrics, and the nested Factory is what ViewModelProvider uses to build instances.
 */
package com.privoza.delta.auth;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.model.ProfileType;
import com.privoza.delta.analytics.model.UserProfileMetricsData;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.ActivityScope;
import com.privoza.delta.common.livedata.SingleLiveEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.FacebookSignInData;
import com.privoza.delta.datamanager.repository.profile.GoogleSignInData;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.profile.login.ProfileLoginResponse;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;

/**
 * Signs a profile in by email, Facebook or Google and turns the results into one-shot events for
 * the sign-in screens. Like {@link SignUpViewModel}, each event source stays private and observers
 * get a read-only LiveData.
 */
public class SignInViewModel extends ViewModel {

    /** Facebook sign-in needs the user's email address. */
    static final String FACEBOOK_EMAIL_PERMISSION = "email";

    /**
     * Compared in isUnauthorized with both the status in the parsed login response body and the
     * raw HTTP code.
     */
    private static final int HTTP_UNAUTHORIZED = 401;

    private final ProfileRepository profileRepository;
    private final SchedulerProvider schedulers;
    private final JsonParser jsonParser;
    private final UserProfileMetricsEvent userProfileMetricsEvent;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Fired by all three sign-in paths, always after that path's tracking step: the email track
     * event, the Facebook track event, or the Google path's direct metrics call.
     */
    private final SingleLiveEvent<Object> onSuccessfullySignedInSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onTrackSuccessfulSignInSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onTrackSuccessfulFacebookSignInSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onInvalidCredentialsErrorSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onFacebookPermissionRefusedSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onGenericErrorSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> onSignUpRequestedSource = new SingleLiveEvent<>();

    /**
     * This and activationCode are read only by signInWithGoogle for its metrics, and they stay
     * null until their setters are called.
     */
    private String sourceScreen;
    private String activationCode;

    public SignInViewModel(ProfileRepository profileRepository,
                           SchedulerProvider schedulers,
                           JsonParser jsonParser,
                           UserProfileMetricsEvent userProfileMetricsEvent) {
        this.profileRepository = profileRepository;
        this.schedulers = schedulers;
        this.jsonParser = jsonParser;
        this.userProfileMetricsEvent = userProfileMetricsEvent;
    }

    public LiveData<Object> getOnSuccessfullySignedInEvent() {
        return onSuccessfullySignedInSource;
    }

    public LiveData<Object> getOnTrackSuccessfulSignInEvent() {
        return onTrackSuccessfulSignInSource;
    }

    public LiveData<Object> getOnTrackSuccessfulFacebookSignInEvent() {
        return onTrackSuccessfulFacebookSignInSource;
    }

    public LiveData<Object> getOnInvalidCredentialsErrorEvent() {
        return onInvalidCredentialsErrorSource;
    }

    public LiveData<Object> getOnFacebookPermissionRefusedEvent() {
        return onFacebookPermissionRefusedSource;
    }

    public LiveData<Object> getOnGenericErrorEvent() {
        return onGenericErrorSource;
    }

    public LiveData<Object> getOnSignUpRequestedEvent() {
        return onSignUpRequestedSource;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public boolean isFacebookSignInEnabled() {
        return profileRepository.isProfileSignInThroughFacebookEnabled();
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers can read or replace the one entry but
     * can't add permissions to it.
     */
    public List<String> getRequiredPermissionsToSignInWithFacebook() {
        return Arrays.asList(FACEBOOK_EMAIL_PERMISSION);
    }

    /**
     * Fires the same event that signInWithGoogleIfFound fires for an unknown email, so observers
     * can't tell a tap from a redirect.
     */
    public void requestSignUp() {
        onSignUpRequestedSource.call();
    }

    /**
     * Signs in by email and password. A 401 answer means the credentials are wrong; any other
     * failure is a generic error.
     */
    public void signIn(String email, String password) {
        // Only observeOn is applied; the thread the request itself runs on is whatever
        // profileRepository.signIn sets up.
        compositeDisposable.add(profileRepository.signIn(email, password)
                .observeOn(schedulers.ui())
                .subscribe(() -> {
                    // Tracking is posted first, then success; the Facebook path keeps the same
                    // order with its own track event.
                    onTrackSuccessfulSignInSource.call();
                    onSuccessfullySignedInSource.call();
                }, throwable -> {
                    if (isUnauthorized(throwable)) {
                        onInvalidCredentialsErrorSource.call();
                    } else {
                        onGenericErrorSource.call();
                    }
                }));
    }

    /**
     * Signs in with a Facebook login. Without the email permission, or when Facebook gives no email
     * for the user, the permission counts as refused and no sign-in is made.
     */
    public void signInWithFacebook(AccessToken accessToken) {
        // The declined-permission check comes before any network call, so a refused permission
        // costs no request.
        if (accessToken.getDeclinedPermissions().contains(FACEBOOK_EMAIL_PERMISSION)) {
            onFacebookPermissionRefusedSource.call();
            return;
        }
        compositeDisposable.add(profileRepository.getFacebookData(accessToken)
                .observeOn(schedulers.ui())
                .subscribe(facebookData -> {
                    String email = facebookData.getEmail();
                    // A null and an empty email both count as a refused permission, since the
                    // sign-in below needs an address.
                    if (email == null || email.isEmpty()) {
                        onFacebookPermissionRefusedSource.call();
                    } else {
                        // The second call starts from inside the first's success handler and goes
                        // into the same container, so onCleared stops it as well.
                        signInWithFacebookData(new FacebookSignInData(email, accessToken.getToken()));
                    }
                }, throwable -> onGenericErrorSource.call()));
    }

    private void signInWithFacebookData(FacebookSignInData facebookSignInData) {
        compositeDisposable.add(profileRepository.signInWithFacebookData(facebookSignInData)
                .observeOn(schedulers.ui())
                .subscribe(result -> {
                    // The result value is ignored; only success or failure matters.
                    onTrackSuccessfulFacebookSignInSource.call();
                    onSuccessfullySignedInSource.call();
                }, throwable -> onGenericErrorSource.call()));
    }

    /**
     * Signs in with a Google account when a profile exists for its email; otherwise the user is
     * sent to sign-up. The Google sign-in is tracked here, as the screens track only email and
     * Facebook sign-ins.
     */
    public void signInWithGoogleIfFound(String email, String googleToken) {
        // getEmailStatus answers whether a profile exists for the email. True leads to
        // signInWithGoogle, false to the sign-up event with no sign-in attempt, and any error to
        // the generic error event.
        compositeDisposable.add(profileRepository.getEmailStatus(email)
                .observeOn(schedulers.ui())
                .subscribe(found -> {
                    if (found) {
                        signInWithGoogle(new GoogleSignInData(email, googleToken));
                    } else {
                        onSignUpRequestedSource.call();
                    }
                }, throwable -> onGenericErrorSource.call()));
    }

    private void signInWithGoogle(GoogleSignInData googleSignInData) {
        compositeDisposable.add(profileRepository.signInWithGoogleData(googleSignInData)
                .observeOn(schedulers.ui())
                .subscribe(() -> {
                    // The metrics use ProfileType.GOOGLE, the stored activationCode and the page
                    // source derived from sourceScreen; every other field is null.
                    userProfileMetricsEvent.trackEventProfileSignInCompleted(new UserProfileMetricsData(
                            null, ProfileType.GOOGLE, null, null, null, activationCode, null,
                            PageSource.Companion.getPageSource(sourceScreen)));
                    onSuccessfullySignedInSource.call();
                }, throwable -> onGenericErrorSource.call()));
    }

    /**
     * Any throwable that isn't an HttpException counts as a generic failure. For an HttpException
     * the body is parsed as a ProfileLoginResponse, and its status is used when parsing gives a
     * response, else the HTTP code; 401 in either counts. For example, HTTP 400 with body status
     * 401 gives true, HTTP 401 with an unparseable body gives true, and HTTP 500 with body status
     * 500 gives false.
     */
    private boolean isUnauthorized(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return false;
        }
        HttpException httpException = (HttpException) throwable;
        ProfileLoginResponse response = ProfileLoginResponse.Companion.fromHttpException(httpException, jsonParser);
        int status = response != null ? response.status() : httpException.code();
        return status == HTTP_UNAUTHORIZED || httpException.code() == HTTP_UNAUTHORIZED;
    }

    @Override
    protected void onCleared() {
        // Pending sign-in calls can't post events once the view model is gone.
        compositeDisposable.clear();
        super.onCleared();
    }

    @ActivityScope
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final ProfileRepository profileRepository;
        private final SchedulerProvider schedulers;
        private final JsonParser jsonParser;
        private final UserProfileMetricsEvent userProfileMetricsEvent;

        @Inject
        public Factory(ProfileRepository profileRepository,
                       SchedulerProvider schedulers,
                       JsonParser jsonParser,
                       UserProfileMetricsEvent userProfileMetricsEvent) {
            this.profileRepository = profileRepository;
            this.schedulers = schedulers;
            this.jsonParser = jsonParser;
            this.userProfileMetricsEvent = userProfileMetricsEvent;
        }

        /** Every request builds a SignInViewModel, whatever modelClass is. */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SignInViewModel(profileRepository, schedulers, jsonParser, userProfileMetricsEvent);
        }
    }
}
