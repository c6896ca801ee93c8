/*
 * Null-tolerant checks for collections and list indices, in which a null collection counts as
 * empty; getOrNull builds on isIndexInList to avoid index errors.
 */
package com.privoza.delta.commonuilib.helper;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * Set of utility methods for checking collections
 */
public class CollectionUtils {

    /**
     * Negative, so isIndexInList and getOrNull treat it as out of range.
     */
    public static final int INDEX_NONE = -1;

    public static boolean isCollectionEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(@Nullable Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    @Nullable
    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        // Example: for a list of size 3, index 3 or -1 gives null. A null element stored in the
        // list also gives null.
        return isIndexInList(list, index) ? list.get(index) : null;
    }

    public static boolean isIndexInList(@Nullable List list, int index) {
        return isCollectionNotEmpty(list) && (index >= 0) && (index < list.size());
    }
}
