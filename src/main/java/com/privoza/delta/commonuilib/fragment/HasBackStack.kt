/*
 * Declares back-press handling, an empty-back-stack flag, and back-stack clearing.
 */
package com.privoza.delta.commonuilib.fragment

interface HasBackStack {
    fun onBackPressed(): Boolean
    val isBackStackEmpty: Boolean
    fun clearBackStack(): Boolean
}
