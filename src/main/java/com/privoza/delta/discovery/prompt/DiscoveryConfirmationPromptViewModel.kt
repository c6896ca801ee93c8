/*
 * Reads the prompt timing through a synchronous config call on every access of promptConfig, so
 * each new dialog uses whatever config is current.
 */
package com.privoza.delta.discovery.prompt

import com.privoza.delta.configuration.models.SecondScreenPromptConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import javax.inject.Inject

/** The confirmation prompt's timing, from the config. */
class DiscoveryConfirmationPromptViewModel @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository
) {
    val promptConfig: SecondScreenPromptConfig
        get() = dcgConfigRepository.getConfigSync().secondScreenPromptConfig
}
