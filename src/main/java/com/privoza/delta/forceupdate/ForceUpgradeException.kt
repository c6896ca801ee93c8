package com.privoza.delta.forceupdate

/**
 * The launch error for a version of the app that the service no longer lets run; the launch
 * screen answers it with the prompt to update.
 */
class ForceUpgradeException : Exception("A newer version of the app is required.")
