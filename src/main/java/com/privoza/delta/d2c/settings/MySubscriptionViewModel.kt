/*
 * Publishes the subscription screen's payment method, the MVPD logo URL and the MVPD SSO sign-in
 * flag as LiveData. Creating the model starts the payment lookup at once. Each status from the
 * repository is mapped on the UI scheduler: Success gets a localized string found by key, and
 * every failure becomes Error with a dialog body from the on-screen error helper under "A011-3".
 * The logo and SSO state load only when their load methods are called. All subscriptions share one
 * CompositeDisposable, which onCleared clears before tearing down the repository.
 */
package com.privoza.delta.d2c.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.PaymentMethodStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class MySubscriptionViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val onScreenErrorHelper: OnScreenErrorHelper,
    private val scheduler: SchedulerProvider,
    private val stringsProvider: StringProvider,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager
) : ViewModel() {

    /**
     * Holds Loading, then either Success with display text or Error with a dialog body.
     */
    private val paymentMethodStatus: MutableLiveData<PaymentMethodStatus> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()
    private val mvpdLogoUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val mvpdSsoSignedIn: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    init {
        // The lookup starts during construction, and LiveData keeps the last value, so observers
        // that attach later still receive the current status.
        getSubscriptionPaymentMethod()
    }

    override fun onCleared() {
        // Disposing here stops pending callbacks from writing LiveData after the model is cleared.
        compositeDisposable.clear()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }

    fun getPaymentMethodStatus(): LiveData<PaymentMethodStatus> = paymentMethodStatus
    fun mvpdLogoUrl(): LiveData<String> = mvpdLogoUrl
    fun mvpdSsoSignedIn(): LiveData<Boolean> = mvpdSsoSignedIn

    private fun getSubscriptionPaymentMethod() {
        compositeDisposable.add(
            d2cScreenRepository.findPaymentMethod()
                .subscribeOn(scheduler.io())
                .doOnSubscribe { paymentMethodStatus.value = PaymentMethodStatus.Loading }
                .observeOn(scheduler.ui())
                .subscribe({ status ->

                            when (status) {
                                is PaymentMethodStatus.Success -> {
                                    // For example, a managePaymentString of "card" gives the key
                                    // "iap_subscriber_card".
                                    val paymentKey = String.format("iap_subscriber_%s", status.managePaymentString)
                                    // A null or empty string for the key is treated as missing and
                                    // falls through to the error branch below.
                                    stringsProvider.getString(paymentKey)?.takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        // Success is rebuilt with the localized text in place of
                                        // the raw value from the repository.
                                        paymentMethodStatus.value = PaymentMethodStatus.Success(it)
                                    } ?: run {
                                        // A missing text yields the "A011-3" dialog body without a
                                        // numeric code.
                                        onScreenErrorHelper.getOnScreenError("A011-3")
                                            .run {
                                                paymentMethodStatus.value =
                                                    PaymentMethodStatus.Error(Throwable("Payment type is empty"), dialogBody)

                                            }
                                    }
                                }

                                is PaymentMethodStatus.Loading -> paymentMethodStatus.value = status
                                is PaymentMethodStatus.Error -> paymentMethodStatus.value =
                                    PaymentMethodStatus.Error(
                                        status.error,
                                        getErrorMessageWithErrorCode(status.error)
                                    )
                            }
                        },

                        { throwable ->
                            val errorMsg = getErrorMessageWithErrorCode(throwable)
                            // Failures of the stream itself end up here, while Error statuses
                            // emitted by the repository are handled above; both paths use the same
                            // message builder.
                            paymentMethodStatus.value =
                                PaymentMethodStatus.Error(
                                    throwable,
                                    errorMsg
                                )
                        })
        )
    }

    /**
     * For example, an HttpException with code 404 asks the helper for "A011-3" with 404 and
     * returns that dialog body.
     */
    private fun getErrorMessageWithErrorCode(error: Throwable): String {
        val errorCode = getErrorCode(error)
        return onScreenErrorHelper.getOnScreenError("A011-3", errorCode).dialogBody
    }

    /**
     * Only the two exception types that carry a status code give one; any other throwable maps to
     * 0.
     */
    private fun getErrorCode(throwable: Throwable): Int {
        return when (throwable) {

            is InvalidResponseException -> {
                throwable.responseCode
            }

            is HttpException -> {
                throwable.code()
            }

            else -> 0
        }
    }

    /**
     * Loads the current MVPD provider's logo URL scaled to [imageHeight]
     */
    fun loadMvpdLogo(imageHeight: Int) {
        // A null provider logo becomes "", which createImageUrlOrEmpty passes through unchanged.
        mvpdLogoUrl.value = createImageUrlOrEmpty(authManager.currentProviderLogo ?: "", imageHeight)
    }

    /**
     * The SSO flag arrives asynchronously, but the logo URL is set synchronously, so the logo
     * value is available before the flag.
     */
    fun loadSsoData(imageHeight: Int) {

        // A failed lookup posts nothing, so the logo keeps the last answer, hidden if none came.
        compositeDisposable.add(
            profileRepository.isMvpdSsoSignIn()
                .observeOn(scheduler.ui())
                .subscribe({
                    // observeOn places this write on the UI scheduler.
                    mvpdSsoSignedIn.value = it
                }, { })
        )

        loadMvpdLogo(imageHeight)
    }

    /**
     * An empty provider URL returns "" without building an image URL; otherwise it returns a WebP
     * URL at a fixed height.
     */
    private fun createImageUrlOrEmpty(providerUrl: String, imageHeight: Int): String = if (providerUrl.isEmpty())
        ""
    else
        ImageUrl.fixedHeight(providerUrl, imageHeight).asWebP().url

    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider,
        private val onScreenErrorHelper: OnScreenErrorHelper,
        private val stringsProvider: StringProvider,
        private val profileRepository: ProfileRepository,
        private val authManager: AuthManager
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The argument order differs from the Factory's own constructor, with scheduler and
            // onScreenErrorHelper swapped, so that it matches the ViewModel's parameters.
            return MySubscriptionViewModel(
                d2cScreenRepository, onScreenErrorHelper, scheduler, stringsProvider, profileRepository,
                authManager
            ) as T
        }

    }

}
