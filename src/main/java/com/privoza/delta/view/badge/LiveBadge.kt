/*
 * Live badge with fixed label and background; all instances equal.
 */
package com.privoza.delta.view.badge

import com.privoza.delta.dcgdelta.R

class LiveBadge : FixedLabelBadge(R.string.content_badge_label_live, R.drawable.bg_content_badge_live)
