/*
 * Pairs one message key with a list of substring keys, held as plain data.
 */
package com.privoza.delta.commonuilib.helplinksclickablespan

data class HelpLinkClickableSpanData(
    val messageKey: String,
    val substringKeys: List<String>
)
