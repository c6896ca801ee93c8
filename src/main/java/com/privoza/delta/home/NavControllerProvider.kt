package com.privoza.delta.home

import androidx.navigation.NavController

/**
 * Gives list items the NavController of the screen that hosts them.
 */
interface NavControllerProvider {
    fun findNavController(): NavController
}
