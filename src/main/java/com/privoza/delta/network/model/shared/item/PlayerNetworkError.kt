/*
 * Throwable error base; sealed, so subclasses stay within this package and module.
 */
package com.privoza.delta.network.model.shared.item

sealed class PlayerNetworkError : Exception()
