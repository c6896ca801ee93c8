/*
 * Runs account sign-up and reports each outcome as a one-shot event. Each signUp overload
 * subscribes to a ProfileRepository call and moves results to the UI scheduler. On success it
 * fires a tracking event, then a signed-up event. On failure it fires either an
 * email-already-exists event or a generic error event. All subscriptions sit in one
 * CompositeDisposable that onCleared clears, and a nested Factory builds the view model around the
 * current configuration.
 */
package com.privoza.delta.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.login.ProfileLoginResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import retrofit2.HttpException

class SignUpViewModel(
    private val profileRepository: ProfileRepository,
    private val legalDisclaimerRepository: LegalDisclaimerRepository,
    private val schedulers: SchedulerProvider,
    private val jsonParser: JsonParser
) : ViewModel() {
    /**
     * Each private SingleLiveEvent is exposed only as read-only LiveData through the getter below
     * it, so views can observe events but only this class fires them.
     */
    private val onSuccessfullySignedUpSource = SingleLiveEvent<Any?>()
    val onSuccessfullySignedUpEvent: LiveData<Any?>
        get() = onSuccessfullySignedUpSource
    private val trackSuccessfulSignUpSource = SingleLiveEvent<Any?>()
    val trackSuccessfulSignUpEvent: LiveData<Any?>
        get() = trackSuccessfulSignUpSource
    private val compositeDisposable = CompositeDisposable()
    private val onGenericErrorSource = SingleLiveEvent<Any?>()
    val onGenericErrorEvent: LiveData<Any?>
        get() = onGenericErrorSource
    private val emailAlreadyExistsSource = SingleLiveEvent<Any?>()
    val emailAlreadyExistsEvent: LiveData<Any?>
        get() = emailAlreadyExistsSource
    private val onSignInRequestedSource = SingleLiveEvent<Any?>()
    val onSignInRequestedEvent: LiveData<Any?>
        get() = onSignInRequestedSource

    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        migrateFavoritesAndBookmarks: String?
    ) {
        // A repeated call while a request is pending adds a second subscription rather than
        // replacing the first, and each fires its own events.
        compositeDisposable.add(profileRepository.signUp(
            email,
            password,
            firstName,
            lastName,
            migrateFavoritesAndBookmarks
        )
            .observeOn(schedulers.ui())
            .subscribe({
                trackSuccessfulSignUpSource.call()
                onSuccessfullySignedUpSource.call()
            }) { throwable ->
                if (throwable is HttpException) {
                    // The 409 test reads the status from the parsed response, not
                    // throwable.code(). For example, a parsed status of 409 fires
                    // emailAlreadyExists, while 500 or a null parse result fires the generic
                    // error.
                    val profileLoginErrorResponse =
                        ProfileLoginResponse.fromHttpException(throwable, jsonParser)
                    // 409 Conflict: an account with this email already exists
                    if (profileLoginErrorResponse != null &&
                        profileLoginErrorResponse.status() == 409
                    ) {
                        emailAlreadyExistsSource.call()
                    } else {
                        onGenericErrorSource.call()
                    }
                } else {
                    onGenericErrorSource.call()
                }
            }
        )
    }

    /**
     * Facebook-token variant: it does not single out 409, but sets the HTTP status code, such as
     * 409 or 500, as the generic error event's value.
     */
    fun signUp(
        email: String,
        password: String,
        facebookToken: String,
        migrateFavoritesAndBookmarks: String?
    ) {
        compositeDisposable.add(
            profileRepository.signUp(email, password, facebookToken, migrateFavoritesAndBookmarks)
                .observeOn(schedulers.ui())
                .subscribe({
                    trackSuccessfulSignUpSource.call()
                    onSuccessfullySignedUpSource.call()
                }) { throwable ->
                    if (throwable is HttpException) {
                        val httpException = throwable
                        onGenericErrorSource.setValue(httpException.code())
                    } else {
                        onGenericErrorSource.call()
                    }
                }
        )
    }

    fun requestSignIn() {
        onSignInRequestedSource.call()
    }

    /**
     * These getters delegate on every read. The Single is not subscribed here, so the caller owns
     * that subscription.
     */
    val isSignUpFormDisabled: Boolean
        get() = profileRepository.isSignUpFormDisabled()
    val isFacebookSignInEnabled: Boolean
        get() = profileRepository.isProfileSignInThroughFacebookEnabled()
    val termsOfUseAndPrivacyPolicyUrls: Single<List<String>>
        get() = legalDisclaimerRepository.getHelpLinks()

    override fun onCleared() {
        // Clearing disposes of pending sign-up calls, so no callbacks fire events after the view
        // model is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

    @ActivityScope
    class Factory @Inject constructor(
        private val profileRepository: ProfileRepository,
        private val dcgConfigRepository: DcgConfigRepository,
        private val schedulers: SchedulerProvider,
        private val jsonParser: JsonParser
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored: this always returns a SignUpViewModel, cast unchecked to T, and
         * reads the configuration anew on each creation.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SignUpViewModel(
                profileRepository,
                ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfig()),
                schedulers,
                jsonParser
            ) as T
        }
    }
}
