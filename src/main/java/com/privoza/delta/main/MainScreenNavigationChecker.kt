/*
 * Decides whether the navigation controller's current destination is one where the back stack
 * should be popped, matching the detail screen by its destination id and the channels and settings
 * screens by their destination label.
 */
package com.privoza.delta.main

import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.privoza.delta.dcgdelta.R

class MainScreenNavigationChecker {

    companion object {
        const val ChannelsFragment = "ChannelsFragment"
        const val SettingsFragment = "SettingsFragment"
    }

    fun shouldPopBackStack(navController: NavController): Boolean {
        return navController.isCurrentDestination(R.id.detailScreenFragment) ||
            navController.isCurrentLabel(ChannelsFragment) ||
            navController.isCurrentLabel(SettingsFragment)
    }

    /**
     * A null current destination compares unequal to any id, so this yields false.
     */
    private fun NavController.isCurrentDestination(@IdRes destinationId: Int): Boolean {
        return currentDestination?.id == destinationId
    }

    private fun NavController.isCurrentLabel(label: String): Boolean {
        return currentDestination?.label == label
    }
}
