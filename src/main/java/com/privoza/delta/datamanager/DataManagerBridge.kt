package com.privoza.delta.datamanager

/**
 * The data manager as the dependency graph hands it out: the app's one [DataManagerImpl].
 */
object DataManagerBridge : DataManager by DataManagerImpl
