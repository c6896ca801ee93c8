/*
 * Holds a PageSource and an optional title, compared by value.
 */
package com.privoza.delta.analytics.model

data class ChangeNotificationsStatusData(
    val source: PageSource,
    val title: String?
)
