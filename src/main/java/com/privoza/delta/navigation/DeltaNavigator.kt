package com.privoza.delta.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.dcgdelta.R

/**
 * Moves a screen of the sign-in and onboarding flows on to the next one inside its host activity.
 */
interface DeltaNavigator {
    /**
     * Shows the fragment [createFragment] builds, on top of the current one, under [tag]; back
     * returns to the current one. A fragment already shown under [tag] is not pushed again.
     */
    fun pushFragment(
        tag: String,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        @AnimRes popEnterAnim: Int = 0,
        @AnimRes popExitAnim: Int = 0,
        createFragment: () -> Fragment
    )
}

/**
 * Pushes fragments into the activity's container ([R.id.fragment_container] unless told
 * otherwise), keeping each on the back stack.
 */
class FragmentContainerNavigator(
    private val activity: FragmentActivity,
    @IdRes private val containerId: Int = R.id.fragment_container
) : DeltaNavigator {

    override fun pushFragment(
        tag: String,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        createFragment: () -> Fragment
    ) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag)?.isAdded == true) return
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            .replace(containerId, createFragment(), tag)
            .addToBackStack(tag)
            .commit()
    }
}

/**
 * The navigator of the activity behind [context]: the activity itself when it navigates in its
 * own way, else one over its fragment container; null without an activity.
 */
fun getDeltaNavigator(context: Context): DeltaNavigator? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is DeltaNavigator) return current
        if (current is FragmentActivity) return FragmentContainerNavigator(current)
        current = current.baseContext
    }
    return null
}

@JvmName("deltaNavigatorOf")
fun Context.getDeltaNavigator(): DeltaNavigator? = getDeltaNavigator(this)
