/*
 * Hosts the subscription fragment in a plain activity under a custom Robolectric application whose
 * component injects fakes through the generated members injector. The tests then read the
 * payment-method text and the logo's visibility. The fakes read App's paymentType and ssoSignIn
 * each time they answer, so a test sets those fields before showing a screen. Only the google
 * payment type has wording, and any other type shows the error helper's argument.
 */
package com.privoza.delta.d2c.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.authentication.fake
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.PaymentMethodStatus
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.network.onscreenerror.OnScreenError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The subscription screen says how the subscription is paid for, in the served wording. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MySubscriptionFragmentTest.App::class)
class MySubscriptionFragmentTest {

    class App : Application(), D2cComponent.Owner {
        var paymentType = "google"
        var ssoSignIn: Single<Boolean> = Single.just(false)
        /**
         * The lambda reads paymentType when findPaymentMethod is called, so each new screen sees
         * the value current at that moment.
         */
        private val repository = fake<D2CScreenRepository>(
            "findPaymentMethod" to { Observable.just(PaymentMethodStatus.Success(paymentType)) },
            "tearDown" to { Unit }
        )
        /**
         * Each inject call casts its argument to the fragment and sets all six of its
         * dependencies.
         */
        override val d2cComponent: D2cComponent = fake("inject" to { args ->
            val fragment = args[0] as MySubscriptionFragment
            MySubscriptionFragment_MembersInjector.injectD2CScreenRepository(fragment, repository)
            MySubscriptionFragment_MembersInjector.injectProfileRepository(fragment, fake("isMvpdSsoSignIn" to { ssoSignIn }))
            // The error dialog's body is the helper's first argument turned into text. That is
            // what the payment-method view shows for a type with no wording.
            MySubscriptionFragment_MembersInjector.injectOnScreenErrorHelper(fragment, fake("getOnScreenError" to { OnScreenError("", "${it[0]}", "") }))
            MySubscriptionFragment_MembersInjector.injectStringProvider(fragment, fake("getString" to {
                // Only this one key has wording, and every other key returns an empty string.
                if (it[0] == "iap_subscriber_google") "Billed through Google Play" else ""
            }))
            // Immediate schedulers let the repository and SSO results arrive before the main
            // looper idles.
            MySubscriptionFragment_MembersInjector.injectSchedulerProvider(fragment, ImmediateSchedulers)
            MySubscriptionFragment_MembersInjector.injectAuthManager(fragment, fake("getCurrentProviderLogo" to { null }))
        })
    }

    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Each call builds a new activity and a new fragment, so the screen reflects App's fields at
     * that moment. Idling the main looper runs posted work before the view is read.
     */
    private fun shownScreen(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MySubscriptionFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun thePaymentMethodIsShownInTheServedWordingAndAnUnwordedOneAsAnError() {
        val paid = shownScreen()
        assertEquals("Billed through Google Play", paid.findViewById<TextView>(R.id.my_subscription_payment_method).text)
        assertEquals(View.GONE, paid.findViewById<View>(R.id.my_subscription_mvpd_logo).visibility)

        app.paymentType = "carrier"
        // "carrier" has no wording, so the field shows the code the fragment handed to the error
        // helper.
        assertEquals("A011-3", shownScreen().findViewById<TextView>(R.id.my_subscription_payment_method).text)
    }

    @Test
    fun aFailedSsoLookupKeepsTheLogoHiddenAndRaisesNoUncaughtError() {
        // Makes the SSO lookup fail. Any error reaching RxJava's global handler is collected, and
        // the handler is reset in finally so that later tests run with the default.
        app.ssoSignIn = Single.error(IOException("offline"))
        val uncaught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { uncaught += it }
        val screen = try { shownScreen() } finally { RxJavaPlugins.setErrorHandler(null) }

        // No error reached the global handler, so the failed lookup was handled in its
        // subscription.
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.my_subscription_mvpd_logo).visibility)
        // The failed lookup does not stop the payment method from showing.
        assertEquals("Billed through Google Play", screen.findViewById<TextView>(R.id.my_subscription_payment_method).text)
    }
}
