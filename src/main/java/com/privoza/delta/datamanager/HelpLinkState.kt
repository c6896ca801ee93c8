package com.privoza.delta.datamanager

import com.privoza.delta.configuration.models.Help

/**
 * The config's help links: the terms and privacy policy links (null when the config has none) and
 * every help entry.
 */
sealed class HelpLinkState {
    data class Success(val termsLink: String?, val privacyPolicyLink: String?, val helps: List<Help>) : HelpLinkState()
}
