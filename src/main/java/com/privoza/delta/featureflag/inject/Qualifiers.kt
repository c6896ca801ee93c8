package com.privoza.delta.featureflag.inject

import javax.inject.Qualifier

/** The flag map built from the app's defaults. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GitHubFeatureMapBoolean

/** The flag map of overrides saved on the device. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OverriddenFeatureMapBoolean

/** The variable source behind the stored overrides. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GithubVariablesProvider

/** The user id the experiment service buckets on. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SegmentUserId
