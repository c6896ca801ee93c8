package com.privoza.delta.common.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 *
 * A convenience method to do the following:
 *    fragmentManager.beginTransaction
 *            .add(fragment, fragmentTag).commit()
 *
 * Note: [allowStateLoss] should only be used in edge cases as it can result in unpredictable UI
 * behavior.
 */
fun addFragment(
    activity: FragmentActivity?,
    fragment: Fragment?,
    fragmentTag: String?,
    allowStateLoss: Boolean
) {
    // Always commits without adding to the back stack.
    addFragment(activity?.supportFragmentManager, fragment, fragmentTag, false, null, allowStateLoss)
}

/**
 *
 * A convenience method to do the following:
 *    fragmentManager.beginTransaction
 *            .add(fragment, fragmentTag).commit()
 *
 * Note: [allowStateLoss] should only be used in edge cases as it can result in unpredictable UI
 * behavior.
 */
fun addFragment(
    manager: FragmentManager?,
    fragment: Fragment?,
    fragmentTag: String?,
    allowStateLoss: Boolean
) {
    // Always commits without adding to the back stack.
    addFragment(manager, fragment, fragmentTag, false, null, allowStateLoss)
}

/**
 *
 * A convenience method to do the following:
 *    fragmentManager.beginTransaction
 *            .add(fragment, fragmentTag)
 *            .addToBackStack(stateTag)
 *            .commit()
 *
 * Note: [allowStateLoss] should only be used in edge cases as it can result in unpredictable UI
 * behavior.
 */
fun addFragment(
    manager: FragmentManager?,
    fragment: Fragment?,
    fragmentTag: String?,
    addToBackStack: Boolean,
    stateTag: String?,
    allowStateLoss: Boolean
) {
    // A null manager or fragment makes this a silent no-op.
    if (manager == null || fragment == null) {
        return
    }

    val transaction = manager.beginTransaction()
    // Added without a container view, under fragmentTag.
    transaction.add(fragment, fragmentTag)
    if (addToBackStack) {
        // A null stateTag still adds the transaction to the back stack, just without a name.
        transaction.addToBackStack(stateTag)
    }
    // Plain commit() throws IllegalStateException once state is saved; unlike
    // removeFragmentQuietly, that exception is not caught here.
    if (allowStateLoss) {
        transaction.commitAllowingStateLoss()
    } else {
        transaction.commit()
    }
}

/**
 *
 * A convenience method to do the following:
 *    fragmentManager.beginTransaction
 *            .remove(fragment).commit()
 *
 * Note: [allowStateLoss] should only be used in edge cases as it can result in unpredictable UI
 * behavior.
 */
fun removeFragmentQuietly(
    activity: FragmentActivity?,
    fragment: Fragment?,
    allowStateLoss: Boolean
) {
    removeFragmentQuietly(activity?.supportFragmentManager, fragment, allowStateLoss)
}

/**
 *
 * A convenience method to do the following:
 *    fragmentManager.beginTransaction
 *            .remove(fragment).commit()
 *
 * Note: [allowStateLoss] should only be used in edge cases as it can result in unpredictable UI
 * behavior.
 */
@Suppress("TooGenericExceptionCaught")
fun removeFragmentQuietly(
    manager: FragmentManager?,
    fragment: Fragment?,
    allowStateLoss: Boolean
) {
    // A null manager or fragment makes this a silent no-op.
    if (manager == null || fragment == null) {
        return
    }

    try {
        val transaction = manager.beginTransaction()
        transaction.remove(fragment)
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }

    } catch (e: IllegalStateException) {
        /* no-op (thrown when isStateSaved is true and allowStateLoss is false) */
    }

}
