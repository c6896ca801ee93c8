/*
 * The launch state that removes the contained fragment so sign up can proceed.
 */
package com.ixnera.international.launch

internal object SignUpScreen : LaunchScreen()
