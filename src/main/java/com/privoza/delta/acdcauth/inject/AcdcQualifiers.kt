package com.privoza.delta.acdcauth.inject

import javax.inject.Qualifier

/** The config's networks whose resources a TV provider can entitle, by name. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcNetworks

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthPreviewPass

/** The page a TV-provider sign-in in a web view returns to. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthSuccessUrl

/** The page a TV-provider sign-in in a custom tab returns to. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthSuccessUri

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRequestorId

/** Seconds the auth API's calls may take. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcDefaultServerTimeOut

/** The config's "auth" API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigAuthApi

/** The package id of the config's upsell promo, or "". */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UpsellPromoPackage

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcDeviceModel

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AcdcDeviceOsName

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthBaseUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthApiKey
