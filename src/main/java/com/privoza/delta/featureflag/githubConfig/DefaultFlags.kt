package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlag

/**
 * The flags the app starts with before any other source speaks.
 */
class DefaultFlags(val flags: List<FeatureFlag<*>>)
