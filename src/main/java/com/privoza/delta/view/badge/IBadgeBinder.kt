/*
 * Binds a view to a badge stream or one badge; resets it.
 */
package com.privoza.delta.view.badge

import com.privoza.delta.view.badge.source.BadgeSource

interface IBadgeBinder {
    fun bind(badgeSource: BadgeSource)
    fun bind(badge: Badge)
    fun reset()
}
