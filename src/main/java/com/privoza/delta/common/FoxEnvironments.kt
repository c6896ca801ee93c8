package com.privoza.delta.common

import androidx.annotation.StringRes
import com.privoza.delta.cms.R

/**
 * The backend environments a build may be pointed at; configEnv names its config document.
 */
enum class FoxEnvironments(@StringRes val nameRes: Int, val configEnv: String) {
    PROD(R.string.environment_prod, "prod"),
    QA(R.string.environment_qa, "qa")
}

/**
 * A chosen environment: its name and the config endpoint that serves it.
 */
data class FoxEnvironmentOverride(@StringRes val nameResId: Int, val configEndpoint: String)
