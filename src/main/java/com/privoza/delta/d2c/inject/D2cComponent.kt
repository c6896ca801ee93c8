package com.privoza.delta.d2c.inject

import android.content.Context
import com.privoza.delta.d2c.activity.IapActivity
import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment
import com.privoza.delta.d2c.onboarding.login.LoginFragment
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment
import com.privoza.delta.d2c.settings.MySubscriptionFragment
import com.privoza.delta.datamanager.D2CScreenRepository

/**
 * The D2C graph of the application that owns this context.
 */
fun getD2cComponent(context: Context): D2cComponent =
    (context.applicationContext as D2cComponent.Owner).d2cComponent

/** Same as [getD2cComponent], called on the context. */
@JvmName("d2cComponentOf")
fun Context.getD2cComponent(): D2cComponent = getD2cComponent(this)

/**
 * Dependencies of the sign-up, login, payment and subscription screens, exposed for the graphs
 * built on top of it. The inject methods for the sign-up screens join as those screens come in.
 */
interface D2cComponent {

    /** The sign-up screens' content (landing page, plans, legal) from the content service. */
    val d2CScreenRepository: D2CScreenRepository

    fun inject(planSelectionFragment: PlanSelectionFragment)

    fun inject(mySubscriptionFragment: MySubscriptionFragment)

    fun inject(iapActivity: IapActivity)

    fun inject(paymentFragment: PaymentFragment)

    fun inject(birthdateEntryFragment: BirthdateEntryFragment)

    fun inject(passwordCreationFragment: PasswordCreationFragment)

    fun inject(nameUserFragment: NameUserFragment)

    fun inject(loginFragment: LoginFragment)

    fun inject(existingEmailFragment: ExistingEmailFragment)

    fun inject(signUpOptionFragment: SignUpOptionFragment)

    /** Nothing is injected into it; the application graph implements it as well. */
    fun inject(forgotPasswordFragment: ForgotPasswordFragment)

    /**
     * Implemented by whatever holds the built component, so callers can reach it without
     * constructing it.
     */
    interface Owner {
        val d2cComponent: D2cComponent
    }
}
