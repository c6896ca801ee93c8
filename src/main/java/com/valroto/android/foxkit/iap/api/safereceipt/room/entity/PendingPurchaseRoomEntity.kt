/*
 * One stored pending purchase row, with every column a mutable string.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_purchase_table")
data class PendingPurchaseRoomEntity(
    @ColumnInfo(name = "appServiceId") @PrimaryKey var appServiceId: String,
    @ColumnInfo(name = "label") var label: String,
    @ColumnInfo(name = "priceCharged") var priceCharged: String,
    @ColumnInfo(name = "serviceType") var serviceType: String,
    @ColumnInfo(name = "receipt") var receipt: String,
    @ColumnInfo(name = "message") var message: String,
    @ColumnInfo(name = "userId") var userId: String,
    @ColumnInfo(name = "purchaseType") var purchaseType: String,
    @ColumnInfo(name = "headers") var headers: String? = null
)
