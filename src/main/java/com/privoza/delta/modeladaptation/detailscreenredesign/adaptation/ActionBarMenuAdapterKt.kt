/*
 * Extension helpers that read and change a Menu with the same rules as ActionBarMenuAdapter's
 * internal methods. A null receiver does nothing, a null Mutations or null field changes nothing,
 * and ids missing from the menu are skipped.
 */
@file:JvmName("ActionBarMenuAdapterKt")

package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem

fun Menu?.getMenuItemIds(): List<MenuItemIds> {
    val listOfIds = mutableListOf<MenuItemIds>()
    this?.let { menu ->
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            listOfIds.add(MenuItemIds(menuItem.itemId, menuItem.groupId))
        }
    }
    return listOfIds
}

fun MenuItem.applyMutations(mutations: Mutations?) {
    if (mutations?.visible != null) {
        val newVisibility = mutations.visible
        if (isVisible != newVisibility) {
            isVisible = newVisibility
        }
    }
    if (mutations?.enabled != null) {
        val newEnabled = mutations.enabled
        if (isEnabled != newEnabled) {
            isEnabled = newEnabled
        }
    }
    if (mutations?.title != null) {
        if (title != mutations.title) {
            title = mutations.title
        }
    }
    mutations?.drawable?.let {
        setIcon(it)
    }
}

fun Menu?.applyMutations(mutations: SparseArray<Mutations>) {
    this?.let {
        for (index in 0 until mutations.size()) {
            val key = mutations.keyAt(index)
            val mutation = mutations.valueAt(index)
            val menuItem = it.findItem(key)
            if (menuItem != null) {
                menuItem.applyMutations(mutation)
            }
        }
    }
}
