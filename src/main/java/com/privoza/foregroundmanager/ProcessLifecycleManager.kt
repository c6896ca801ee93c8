/*
 * Passes process-wide start and stop events from ProcessLifecycleOwner to a list of background and
 * foreground observers. init must be called with the Application before any events arrive. It also
 * adds every created activity, and every fragment created inside a FragmentActivity, that
 * implements the observer interface, and removes each again when it is destroyed. Other objects
 * join and leave through addObserver and removeObserver.
 */
package com.privoza.foregroundmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.ArrayList

object ProcessLifecycleManager : LifecycleObserver {

    interface BackgroundForegroundObserver {
        fun onBackground()
        fun onForeground()
    }

    /**
     * This is a plain unsynchronized list that allows duplicates, so an observer added twice gets
     * each event twice, and remove drops only one copy.
     */
    private val observerList: MutableList<BackgroundForegroundObserver> = ArrayList()

    @JvmStatic
    fun init(application: Application) {
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(this)

        // Each call to init registers a new set of activity callbacks, so calling it twice would
        // add each observing activity twice.
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                autoRegisterActivityAndChildrenFragments(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                autoUnregisterActivity(activity)
            }
        })
    }

    fun addObserver(observer: BackgroundForegroundObserver) {
        observerList.add(observer)
    }

    fun removeObserver(observer: BackgroundForegroundObserver) {
        observerList.remove(observer)
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts, and sends ON_STOP a
     * short while after the last one stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarted() =
        observerList.forEach {
            it.onForeground()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped() =
        observerList.forEach {
            it.onBackground()
        }

    private fun autoRegisterActivityAndChildrenFragments(activity: Activity) {
        if (activity is BackgroundForegroundObserver) {
            addObserver(activity)
        }

        if (activity is FragmentActivity) {
            // The true flag makes these callbacks recursive, so nested child fragments that
            // implement the observer interface are tracked too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    savedInstanceState: Bundle?
                ) {
                    if (f is BackgroundForegroundObserver) {
                        addObserver(f)
                    }
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is BackgroundForegroundObserver) {
                        removeObserver(f)
                    }
                }
            }, true)
        }
    }

    private fun autoUnregisterActivity(activity: Activity) {
        if (activity is BackgroundForegroundObserver) {
            removeObserver(activity)
        }
    }

    /**
     * These no-op defaults let the anonymous subclass in init override only the created and
     * destroyed callbacks.
     */
    abstract class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
    }
}
