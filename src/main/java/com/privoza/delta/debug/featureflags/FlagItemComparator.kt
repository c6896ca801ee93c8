/*
 * Orders feature flag items in ascending order of their display title.
 */
package com.privoza.delta.debug.featureflags

import java.util.Comparator

class FlagItemComparator : Comparator<FeatureFlagsAdapter.FlagItem> {

    override fun compare(o: FeatureFlagsAdapter.FlagItem, o1: FeatureFlagsAdapter.FlagItem): Int {
        // compareValues puts a null title before any non-null one, and equal titles give zero.
        return compareValues(o.displayTitle, o1.displayTitle)

    }
}
