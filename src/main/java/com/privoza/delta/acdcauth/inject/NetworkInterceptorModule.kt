package com.privoza.delta.acdcauth.inject

import dagger.Module

/**
 * The interceptors that the auth graphs put on their HTTP clients.
 */
@Module
class NetworkInterceptorModule
