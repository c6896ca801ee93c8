/*
 * Builds the consent prompt fragment by hand around a config repository and a strings provider
 * that read what an earlier start cached, then attaches it to a Robolectric activity. The test
 * checks that the title comes from the cached served strings, while the agree button keeps the
 * app's own resource text. It then clicks agree and expects the launch view model to move on to
 * the sign-up screen. The fragment and its view delegate each need the other, so both are reached
 * through references that the lambdas read only after both have been assigned.
 */
package com.ixnera.international.consent

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixnera.international.R
import com.ixnera.international.consent.inject.ConsentPromptModule_ProvideAsFactory
import com.ixnera.international.launch.LaunchViewModel
import com.ixnera.international.launch.SignUpScreen
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.consent.ConsentInteractor
import com.privoza.delta.common.consent.ConsentState
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent_Factory
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.launch.ImmediateSchedulers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The consent prompt as the launcher shows it: its wording, and the user agreeing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ConsentPromptTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parser = GsonParser(configGson())

    @Test
    fun aStartShowsTheWordingAnEarlierStartDownloadedAndAgreeingMovesOnToThePaywall() {
        runBlocking {
            ConfigCacheSource(context, parser).saveData(null, """{"strings": "http://127.0.0.1:1/strings.json"}""")
            StringsCacheSource(context).saveData(null, """{"gdpr_consent_title": "Served title"}""")
        }
        forgetStartupInitializers()
        val offline = frontDoor("http://127.0.0.1:1")
        val configs = DcgConfigRepository(context, offline,
            ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), parser, OkHttpClient())
        // The lambda defers opening the ".externalStrings" preferences until the provider asks for
        // them.
        val strings = StringProviderImpl(context, { context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE) }, context.resources)
        // Consent starts as not given, so the launch model begins on the consent screen, and only
        // the agree click can change that.
        val launch = LaunchViewModel(ConsentInteractor(ConsentState(hasConsent = false)))

        // Both are lateinit because the fragment's observer lambda reads delegate, and the
        // delegate takes fragment. The lambdas run only once the fragment is added, after both
        // assignments below.
        lateinit var delegate: ConsentPromptViewDelegate
        lateinit var fragment: ConsentPromptFragment
        fragment = ConsentPromptFragment_Factory.newInstance(
            { setOf(ConsentPromptModule_ProvideAsFactory.provideAs(delegate)) },
            FragmentBackStackParent_Factory.newInstance { fragment })
        delegate = ConsentPromptViewDelegate_Factory.newInstance(configs, fragment, launch, strings, ImmediateSchedulers, fake())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the tasks posted to the main looper, so the delegate has filled the views before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("Served title", view.findViewById<TextView>(R.id.title).text)
        // The cached strings document holds only the title, so the button's text falls back to the
        // app's string resource.
        assertEquals(context.getString(R.string.gdpr_consent_agree_button), view.findViewById<TextView>(R.id.btn_agree).text)

        view.findViewById<TextView>(R.id.btn_agree).performClick()
        // blockingFirst reads the screen the model holds after the click.
        assertEquals(SignUpScreen, launch.currentScreen.blockingFirst())
    }
}
