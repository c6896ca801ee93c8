/*
 * Supplies a showcase's badge source; null makes the holder reset its badge.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.view.badge.source.BadgeSource

interface BadgeSourceDelegate {
    val badgeSource: BadgeSource?
}
