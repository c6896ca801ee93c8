/*
 * Holds a favorite as an id and type pair whose equality ignores case in the type only, with a
 * hash kept consistent with that rule.
 */
package com.privoza.delta.modeladaptation.favorites.model

import java.util.Locale

data class FavoriteItem(val id: String?, val type: String?) {
    // Ids are compared exactly, types ignoring case
    override fun equals(other: Any?): Boolean {
        // super.equals is identity here, so the same instance returns true at once, and a
        // non-FavoriteItem returns false.
        val equal = super.equals(other)
        if (!equal) {
            if (other !is FavoriteItem)  {
                return equal
            } else {
                // The nullable String.equals treats two null ids, or two null types, as equal.
                return this.id.equals(other.id, false) && this.type.equals(other.type, true)
            }
        } else return equal
    }

    override fun hashCode(): Int {
        // Lowercasing type makes case-only type differences hash alike, as equals requires; a null
        // field hashes like an empty one.
        return id.orEmpty().hashCode() xor type?.lowercase(Locale.ROOT).orEmpty().hashCode()
    }
}
