/*
 * The sealed root of the launch states that the view model chooses between.
 */
package com.ixnera.international.launch

sealed class LaunchScreen
