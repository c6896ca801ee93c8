package com.privoza.delta.view

/** How an [InsetDividerItemDecoration] draws: with [hideFirstDivider], no divider under the first item. */
data class InsetDividerItemDecorationRequest(val hideFirstDivider: Boolean = false)
