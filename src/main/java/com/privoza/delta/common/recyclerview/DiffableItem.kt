package com.privoza.delta.common.recyclerview

/**
 * A list item that a diffing adapter can match across updates: contentId says whether two items
 * stand for the same content, areVisualRepresentationsTheSame whether the row would look the same.
 */
interface DiffableItem {
    val contentId: String

    fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean
}
