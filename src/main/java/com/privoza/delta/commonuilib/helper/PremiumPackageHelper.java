/*
 * Tells whether any of a user's packages is in the ads-free set. It returns false if either
 * collection is empty according to CollectionKt.isEmpty, and otherwise stops at the first match.
 */
package com.privoza.delta.commonuilib.helper;

import com.privoza.delta.common.util.CollectionKt;

import java.util.List;
import java.util.Set;

public class PremiumPackageHelper {

    public static boolean isAdsFree(List<String> userPackages, Set<String> adsFreePackages) {
        if (CollectionKt.isEmpty(adsFreePackages) || CollectionKt.isEmpty(userPackages)) {
            return false;
        }

        for (String packageName : userPackages) {
            if (adsFreePackages.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

}
