/*
 * The launch state shown first, where the user is asked for consent.
 */
package com.ixnera.international.launch

internal object ConsentScreen : LaunchScreen()
