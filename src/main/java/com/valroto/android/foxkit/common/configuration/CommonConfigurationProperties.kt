/*
 * Holds a private prefix string for bearer-style authorization values.
 */
package com.valroto.android.foxkit.common.configuration

private const val BEARER = "Bearer "
