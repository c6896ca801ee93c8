package com.privoza.delta.adapter

/**
 * A download quality as the settings spinner shows it: [displayName] in the closed spinner,
 * [dropDownName] in its open list.
 */
data class Quality(val displayName: String, val dropDownName: String)
