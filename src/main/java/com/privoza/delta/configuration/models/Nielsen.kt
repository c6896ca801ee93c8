/*
 * Nielsen toggle whose nullable flag is read through isEnabled.
 */
package com.privoza.delta.configuration.models

data class Nielsen(
    val enabled: Boolean? = false
) {

    /**
     * Treats a null flag as disabled.
     */
    fun isEnabled() = this.enabled ?: false

}
