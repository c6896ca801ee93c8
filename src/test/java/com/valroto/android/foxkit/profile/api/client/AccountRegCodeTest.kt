/*
 * Drives the account reg code flow through profile clients on the replacement server, and checks
 * the TaskScheduler under the poll on its own. Each poll test gives the client an owner whose
 * registry is set by hand. It starts the poll with a PollCallback and pumps the main looper until
 * the callback holds a continuation or results. A status handed over as a continuation stays put
 * until continueTask is called, so the poll reports again only after that. The scheduler tests
 * change the owner's state directly and count the task's runs in an AtomicInteger.
 */
package com.valroto.android.foxkit.profile.api.client

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.responses.ValidateRegCodeResponse
import com.valroto.android.foxkit.profile.api.scheduler.TaskScheduler
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServerRule

/** Account reg codes: a device polls its code until a second screen signs in with it, the poll's misuse, and the task scheduler under it. */
@RunWith(RobolectricTestRunner::class)
class AccountRegCodeTest {
    /**
     * Each test gets the replacement server from this rule, and its base URL feeds profileClient
     * and signedInClient.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * LifecycleRegistry.createUnsafe skips the main-thread check, so the tests can move the state
     * from the test thread.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * The first status comes as a continuation and later ones come through results, so the tests
     * tell a paused poll from a finished or refused one by which field is filled.
     */
    private class PollCallback : Collected<AccountRegCodeStatusResponse>(), AccountRegCodeResponseCallback {
        var continuation: AccountRegCodePollContinuation? = null
        override fun onAccountRegCodeSuccess(accountRegCodePollContinuation: AccountRegCodePollContinuation) {
            continuation = accountRegCodePollContinuation
        }
    }

    /**
     * The device's poll yields a code before anyone signs in. A second, signed-in client validates
     * the code, which names the polling device, and logs in with it. Only then is the poll
     * resumed, so the status it reports next is DONE.
     */
    @Test
    fun aCodeSignedInOnASecondScreenGivesTheDeviceThatProfile() {
        val device = profileClient(server.base)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        device.addLifecycleObserver(owner)
        val poll = PollCallback()
        device.startAccountRegCodePoll(AccountRegCodePollRequest.Builder().setDeviceId("tv-1").create(), poll)
        // The first status is not in results, so the wait is on the continuation field.
        runMainLooperUntil { poll.continuation != null }
        // The code comes from the Success inside the continuation, and a Failure there makes this
        // cast fail the test.
        val code = (poll.continuation!!.foxKitResponse as FoxKitResponse.Success).response.regCode!!

        val (phone, user) = signedInClient(server.base, "eve@example.com")
        val validation = await<ValidateRegCodeResponse> { phone.validateRegCode(ValidateRegCodeRequest.Builder().setRegCode(code).create(), it) }.data()
        assertEquals("tv-1", validation.firstScreenDeviceId)
        await<LoginRegCodeResponse> { phone.loginRegCode(LoginRegCodeRequest.Builder().setRegCode(code).create(), it) }.data()

        // The poll resumes after loginRegCode has gone through, so its next fetch sees the
        // sign-in.
        poll.continuation!!.continueTask()
        runMainLooperUntil { poll.results.isNotEmpty() }
        assertEquals("DONE", poll.results.single().data().status)
        // The final status stopped the poll, so stopping again is refused.
        device.stopAccountRegCodePoll()
        // The refusal arrives as a second result, after the DONE one.
        runMainLooperUntil { poll.results.size == 2 }
        assertTrue(poll.results[1] is FoxKitResponse.Failure)

        // Once the poll is done, the code and device id are exchanged for the profile of the
        // account that signed in on the phone.
        val linked = await<UserResponse> {
            device.accountRegCodeUpdateJwt(AccountRegCodeJwtRequest.Builder().setRegCode(code).setDeviceId("tv-1").create(), it)
        }.data()
        assertEquals(user.profileId, linked.profileId)
        device.removeLifecycleObserver(owner)
    }

    /**
     * Starting a poll before any lifecycle observer is added fails at once with a generic error.
     * Stopping after an observer is added, with no poll running, also fails, and each failure is
     * appended to results in turn.
     */
    @Test
    fun aPollNeedsALifecycleObserverAndAStopNeedsARunningPoll() {
        val device = profileClient(server.base)
        val poll = PollCallback()
        device.startAccountRegCodePoll(AccountRegCodePollRequest.Builder().setDeviceId("tv-2").setRegCode("ABC").create(), poll)
        runMainLooperUntil { poll.results.isNotEmpty() }
        // The casts check that the result is a Failure and that its error is the generic kind
        // rather than an HTTP one.
        val noObserver = (poll.results.single() as FoxKitResponse.Failure).exception as FoxKitErrorItem.GenericErrorItem
        assertTrue(noObserver.exception.message!!.contains("add a lifecycle observer"))

        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        device.addLifecycleObserver(owner)
        // The earlier start failed, so no poll is active here.
        device.stopAccountRegCodePoll()
        runMainLooperUntil { poll.results.size == 2 }
        assertTrue((poll.results[1] as FoxKitResponse.Failure).exception.exception.message!!.contains("not active"))
    }

    /**
     * A started task runs once straight away, runs again when the owner leaves RESUMED and comes
     * back, and ends when the owner is destroyed. The test expects exactly two runs, so the
     * interval of 60 must not elapse while it waits.
     */
    @Test
    fun tasksRunAtOncePauseAndResumeWithTheLifecycleAndEndWithIt() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val runs = AtomicInteger()
        val scheduler = TaskScheduler(owner.lifecycle)
        scheduler.setTask(Runnable { runs.incrementAndGet() }, "task", 60)
        // setTask only registers the task; it does not count as running until start.
        assertFalse(scheduler.isRunning("task"))
        scheduler.start("task")
        runMainLooperUntil { runs.get() == 1 }

        // Dropping to STARTED and returning to RESUMED is a pause followed by a resume.
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.RESUMED
        runMainLooperUntil { runs.get() == 2 }
        assertEquals(2, runs.get())

        // Destroying the owner ends the task without any stop call.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(scheduler.isRunning("task"))
    }

    /**
     * A task started while the owner is only CREATED, and resumed afterwards, must still end on
     * stop. The run count taken 200 ms after stop must equal the count taken 2.5 s later, which
     * leaves time for a leftover run at interval 1 to change it.
     */
    @Test
    fun aTaskStartedBeforeTheLifecycleResumesEndsWithStop() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val runs = AtomicInteger()
        val scheduler = TaskScheduler(owner.lifecycle)
        scheduler.setTask(Runnable { runs.incrementAndGet() }, "task", 1)
        scheduler.start("task")
        owner.registry.currentState = Lifecycle.State.RESUMED
        scheduler.stop("task")
        // This lets a run already under way finish before the baseline count is read.
        Thread.sleep(200)
        val stopped = runs.get()
        Thread.sleep(2_500)
        assertEquals(stopped, runs.get())
    }
}
