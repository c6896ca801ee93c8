/*
 * Names the three write operations the pending-purchase repository dispatches on.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.enums

internal class Enum {
    internal enum class DatabaseOperation {
        INSERT,
        DELETE,
        DELETE_ALL
    }
}
