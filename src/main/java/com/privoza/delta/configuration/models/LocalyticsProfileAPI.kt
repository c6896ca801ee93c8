package com.privoza.delta.configuration.models

/**
 * The config's "localyticsProfileAPI" section; the app reads none of its fields.
 */
class LocalyticsProfileAPI
