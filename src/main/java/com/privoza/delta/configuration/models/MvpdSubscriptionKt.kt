/*
 * String values for the MVPD flag fields; off is their default.
 */
@file:JvmName("MvpdSubscriptionKt")

package com.privoza.delta.configuration.models

const val MVPD_SUBSCRIPTION_CONFIG_ENABLED_ON = "on"
const val MVPD_SUBSCRIPTION_CONFIG_ENABLED_OFF = "off"
