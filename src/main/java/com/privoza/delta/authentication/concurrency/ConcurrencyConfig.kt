package com.privoza.delta.authentication.concurrency

/**
 * How a player shows a concurrency conflict. The default one shows none.
 */
data class ConcurrencyConfig(val errorTitle: String = "")
