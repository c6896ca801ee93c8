/*
 * The launch state that sends the user to the home page or to a deep link.
 */
package com.ixnera.international.launch

internal object MainScreen : LaunchScreen()
