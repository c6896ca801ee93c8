package com.privoza.delta.home

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Gives list items the NavController of the screen that hosts them.
 */
interface NavControllerProvider {
    fun findNavController(): NavController

    companion object {
        /** The NavController of the graph that holds [fragment], looked up at each call. */
        fun forFragment(fragment: Fragment): NavControllerProvider = object : NavControllerProvider {
            override fun findNavController(): NavController = NavHostFragment.findNavController(fragment)
        }
    }
}
