/*
 * The host's stand-in. On a device the system starts the app; here Robolectric is the host, and this
 * class does the host's part and no more: it starts the replacement server of stubs/ at the port the
 * app's settings name, lets Robolectric create the Application that the manifest declares (after its
 * content providers, as at a process start), starts the activity that the manifest gives the
 * MAIN/LAUNCHER intent filter, and runs the main looper while the app's background work goes on. Each
 * time the screen changes it prints what it shows (the visible views with their ids and text, the
 * fragments and any dialog), and it follows the app to each activity it starts, until the screen stays
 * the same for a while. It starts the app twice: first as just installed, then again with the data
 * that the first start kept, as a device does, with one server for both.
 *
 * It is run after the build (see the README's Start section):  mvn -B surefire:test -Dtest=AppHost
 * Its name matches none of surefire's test patterns, so the test run leaves it out.
 */
package stubs.host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.IntentFilter
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.junit.runners.MethodSorters
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.ixnera.international.FoxNewsInternationalApplication
import stubs.billing.StoreAccount
import stubs.billing.StoreBillingService
import stubs.server.ReplacementServer
import java.io.File
import java.lang.reflect.Method
import java.time.Duration

@RunWith(OneServerHostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppHost {

    /** The app's first start after it is installed. */
    @Test
    fun firstStart() {
        dataKept.deleteRecursively()
        println("host: the app's first start")
        startAppProcess(dataKept)
    }

    /**
     * Its next start: the process is gone, and its data stays, as on a device. What the app saved
     * the first time (the served config and strings) is what it starts with now.
     */
    @Test
    fun nextStart() {
        check(dataKept.isDirectory) { "the next start follows the first one" }
        println("host: the app's next start, with the data it kept")
        startAppProcess(dataKept)
    }

    companion object {
        private val dataKept = File("target/host-data")
    }
}

/**
 * Starts the app's process as a device does: installing granted the manifest's permissions, and the
 * data that the app kept in [dataKept] from its last start (none on its first) is in its data folder.
 * Then Robolectric creates the Application and [AppStart] follows the launcher activity. Afterwards
 * the app's data is kept in [dataKept] for its next start. Returns each screen that was printed.
 */
fun startAppProcess(
    dataKept: File,
    print: (String) -> Unit = ::println,
    userActions: List<(Activity) -> Boolean> = emptyList()
): List<String> {
    val manifest = File("src/main/AndroidManifest.xml").readText()
    val permissions = Regex("<uses-permission android:name=\"([^\"]+)\"").findAll(manifest).map { it.groupValues[1] }.toList()
    grantPermissions(*permissions.toTypedArray())
    connectNetwork()
    // Robolectric gives the Application this folder when it creates it.
    val packageName = Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
    val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("$packageName-dataDir").toFile()
    if (dataKept.isDirectory) dataKept.copyRecursively(dataDir, overwrite = true)
    val app = RuntimeEnvironment.getApplication()
    installStore()
    installDecoders()
    // A phone that knows no SIM operator reports an empty name (Robolectric's reports none).
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("")
    check(app.dataDir.canonicalFile == dataDir.canonicalFile) { "the app's data is in ${app.dataDir}, not $dataDir" }
    val screens = AppStart(app, print = print, userActions = userActions).run()
    // The preferences that the app applied are written out, as when its process goes.
    ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
    dataKept.deleteRecursively()
    dataDir.copyRecursively(dataKept)
    return screens
}

/** Grants the app [permissions], as installing it does before its process starts. */
fun grantPermissions(vararg permissions: String) {
    val instrumentation = Shadow.extract<Any>(ShadowInstrumentation.getInstrumentation())
    instrumentation.javaClass.getDeclaredMethod("grantPermissions", Array<String>::class.java)
        .apply { isAccessible = true }.invoke(instrumentation, permissions)
}

/**
 * The device is online: its active (mobile) network reaches the internet, as the server is reached.
 * Robolectric keeps the network state process-wide, so it is set before the Application is created.
 */
fun connectNetwork() {
    val connectivity = Shadow.newInstanceOf(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * Installs the store app's billing service, as on a device that has the store: the package manager
 * finds it for the billing library's bind intent, and binding reaches the store's stand-in.
 */
fun installStore() {
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName(StoreBillingService.PACKAGE, StoreBillingService::class.java.name)
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(StoreBillingService.ACTION))
    val bind = Intent(StoreBillingService.ACTION).setPackage(StoreBillingService.PACKAGE).setComponent(service)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, StoreBillingService(app))
}

/**
 * The device's decoders for the player's streams (H.264 video, AAC audio): Robolectric's stand-ins, which
 * pass the video through and give a frame of silence (1024 samples) for each piece of audio. Robolectric
 * forgets them after each test, and ExoPlayer keeps the decoders it found, so its list is read anew.
 */
fun installDecoders() {
    addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC) { input, output -> output.put(input) }
    addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC) { input, output -> if (input.hasRemaining()) output.put(ByteArray(2048)) }
    MediaCodecUtil.clearDecoderInfoCache()
}

private fun addDecoder(mimeType: String, codec: ShadowMediaCodec.CodecConfig.Codec) {
    val name = "host.decoder.$mimeType"
    val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mimeType) })
    // A video decoder gives frames in a colour format and plays a profile up to a level.
    if (mimeType.startsWith("video/")) capabilities.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel31 }))
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities.build()).build())
    // Room for a whole piece of the stream: the default buffers (512 bytes) are too small for it.
    ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000, codec))
}

/**
 * Robolectric's runner, with two things that a process start on a device has. Each test is a process
 * of its own: Robolectric shares one sandbox, and with it every static, between tests of the same
 * configuration, so each test's configuration names a package of its own (one that no class has).
 * And the content providers that the manifest declares are installed before the Application is
 * created (Robolectric leaves them out unless asked); androidx.startup's InitializationProvider runs
 * the app's initializers among them.
 */
open class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("stubs.host.process.${method.declaringClass.simpleName}.${method.name}")
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        installContentProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        installContentProviders(getSandbox(method), false)
    }

    private fun installContentProviders(sandbox: Sandbox, install: Boolean) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, install)
    }
}

/**
 * HostRunner with one replacement server for all of the class's process starts, as the service's
 * backend outlives the app's process: the server (and the store's account that it asks) is loaded
 * outside the sandboxes, and it runs while the class's tests run.
 */
class OneServerHostRunner(testClass: Class<*>) : HostRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server.")
            .doNotAcquireClass(StoreAccount::class.java.name)
            .doNotAcquireClass(StoreAccount.Purchase::class.java.name)
            .build()

    override fun classBlock(notifier: RunNotifier): Statement {
        val tests = super.classBlock(notifier)
        return object : Statement() {
            override fun evaluate() {
                val server = ReplacementServer().apply { printRequests = true }
                println("host: replacement server at ${server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))}")
                try { tests.evaluate() } finally { server.stop() }
            }
        }
    }
}

/**
 * Starts [app]'s launcher activity and follows the app, one step of [stepMillis] at a time (the main
 * looper's clock moves on by as much, and background threads get as much real time), until the
 * screen has stayed the same for [settleSteps] steps or [maxSteps] have passed. Returns each screen
 * it printed, in order.
 */
class AppStart(
    private val app: Application,
    private val stepMillis: Long = 100,
    private val settleSteps: Int = 30,
    private val maxSteps: Int = 600,
    private val print: (String) -> Unit = ::println,
    /** What a user does, in turn, once the screen has settled; each answers false while it can't act yet. */
    private val userActions: List<(Activity) -> Boolean> = emptyList()
) {
    /** The activities started and not destroyed, the top one last. */
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    /** The request code of each activity that the one below it started for a result. */
    private val forResult = mutableMapOf<ActivityController<out Activity>, Int>()
    private val sent = mutableSetOf<Any>()

    fun run(): List<String> {
        print("host: application ${app.javaClass.name}")
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest gives no activity the MAIN/LAUNCHER intent filter")
        start(launchIntent)
        val screens = mutableListOf<String>()
        var unchanged = 0
        var step = 0
        val actions = ArrayDeque(userActions)
        while ((unchanged < settleSteps || actions.isNotEmpty()) && step < maxSteps && stack.isNotEmpty()) {
            if (unchanged >= settleSteps && actions.first()(stack.last().get())) actions.removeFirst()
            if (unchanged >= settleSteps) unchanged = 0
            step++
            Thread.sleep(stepMillis)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                start(next, stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivityForResult?.requestCode?.takeIf { it >= 0 } })
                unchanged = 0
                continue
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                print("host: ${stack.last().get().javaClass.name} finished")
                val finished = shadowOf(stack.last().get())
                val requestCode = forResult.remove(stack.last())
                stack.removeLast().pause().stop().destroy()
                // The system hands the result to the activity that asked for it before it resumes.
                stack.lastOrNull()?.takeIf { requestCode != null }
                    ?.let { shadowOf(it.get()).callOnActivityResult(requestCode!!, finished.resultCode, finished.resultIntent) }
                stack.lastOrNull()?.restart()?.resume()
            }
            val screen = stack.lastOrNull()?.get()?.let(::describe) ?: break
            if (screen == screens.lastOrNull()) {
                unchanged++
            } else {
                print("host: step $step, the screen shows:\n$screen")
                screens += screen
                unchanged = 0
            }
        }
        print(if (stack.isEmpty()) "host: the app has no activity left" else "host: settled after $step steps")
        return screens
    }

    private fun start(intent: Intent, startedForResult: Int? = null) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null) {
            print("host: no activity of the app answers $intent; it stays where it is")
            return
        }
        print("host: starting ${component.className}")
        @Suppress("UNCHECKED_CAST")
        val activityClass = runCatching { Class.forName(component.className) as Class<out Activity> }
            .getOrElse { error("${component.className}, which the manifest declares, is not in the build") }
        // An activity that asked for a result, by starting an activity for it or through an intent sender
        // (e.g. a store's buy intent), gets it; the activity started for it knows its caller.
        val requestCode = startedForResult ?: stack.lastOrNull()?.let { shadowOf(it.get()).lastIntentSenderRequest }
            ?.takeIf { it !in sent }?.also { sent += it }?.requestCode
        val caller = startedForResult?.let { stack.lastOrNull()?.get()?.componentName }
        stack.lastOrNull()?.let { previous ->
            previous.pause().stop()
            if (previous.get().isFinishing) stack.removeLast().destroy()
        }
        stack += Robolectric.buildActivity(activityClass, Intent(intent).setComponent(component))
            .also { started -> caller?.let { shadowOf(started.get()).setCallingActivity(it) } }.setup()
        requestCode?.let { forResult[stack.last()] = it }
    }

    /** The activity, its visible fragments, and the visible views that have an id or text. */
    private fun describe(activity: Activity): String {
        val lines = mutableListOf(activity.javaClass.name)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.let { fragments(it, lines, "  fragment ") }
        views(activity.window.decorView, lines, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            lines += "  dialog"
            views(it, lines, "    ")
        }
        return lines.joinToString("\n")
    }

    private fun fragments(fragments: List<Fragment>, lines: MutableList<String>, prefix: String) {
        fragments.filter { it.isVisible }.forEach {
            lines += prefix + it.javaClass.name
            fragments(it.childFragmentManager.fragments, lines, "  $prefix")
        }
    }

    private fun views(view: View, lines: MutableList<String>, indent: String) {
        if (!view.isShown) return
        val id = view.id.takeIf { it != View.NO_ID && it ushr 24 != 1 } // ids of the app, not android's
            ?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() }
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val shown = id != null || text != null
        if (shown) {
            lines += indent + (id ?: "-") + " (" + view.javaClass.simpleName + ")" + (text?.let { " \"$it\"" } ?: "")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) views(view.getChildAt(i), lines, if (shown) "$indent  " else indent)
        }
    }
}
