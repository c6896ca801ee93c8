package com.privoza.delta.common.extension

import android.net.Uri

/**
 * True when either image of the pair is present.
 */
fun Pair<Uri?, Uri?>.isNotEmpty(): Boolean = first != null || second != null

/**
 * The first present image, else Uri.EMPTY.
 */
fun Iterable<Uri?>.firstOrEmptyUri(): Uri = firstOrNull { it != null } ?: Uri.EMPTY
