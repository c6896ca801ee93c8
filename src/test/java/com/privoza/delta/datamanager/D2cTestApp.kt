package com.privoza.delta.datamanager

import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.profile.RemindersDisabledDelegate
import com.privoza.delta.profile.inject.DaggerProfileComponentImpl
import com.privoza.delta.profile.inject.ProfileComponent
import com.valroto.android.foxkit.profile.api.client.runMainLooperUntil
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** The application as the data managers and the sign-up flow see it: the network app with the profile graph. */
class D2cTestApp : NetworkTestApp(), ProfileComponent.Owner {
    private val profile: ProfileComponent by lazy {
        DaggerProfileComponentImpl.builder().cmsComponent(cmsComponent).commonComponent(commonComponent)
            .configComponent(configComponent).remindersDelegate(RemindersDisabledDelegate).build()
    }

    override fun getProfileComponent(): ProfileComponent = profile
}

/** The result of a suspending call made off the main thread, the main looper (where the store answers) running meanwhile. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T> awaitCall(call: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { call() }
    runMainLooperUntil { result.isCompleted }
    return result.getCompleted()
}

/** A fake of an interface: the calls [answers] names are answered by it, any other fails the test. */
inline fun <reified T> fake(crossinline answers: (name: String, args: List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answers(method.name, args?.toList().orEmpty())
    } as T
