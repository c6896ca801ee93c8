/*
 * Stores one context and hands it, and the same object cast to Application, to the graph.
 */
package com.privoza.delta.inject.module

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Hands the application context to the graphs.
 */
@Module
class ContextModule(context: Context) {

    /**
     * Falls back to the given context when it has no application context.
     */
    private val applicationContext: Context = context.applicationContext ?: context

    @Provides
    fun providesApplicationContext(): Context = applicationContext

    /**
     * Throws ClassCastException if the context is not an Application.
     */
    @Provides
    fun providesApplication(context: Context): Application = context as Application
}
