package com.privoza.delta.pagination.view.decorator

/**
 * The way a list is scrolling: toward its first items (LEFT, UP) or its last ones (RIGHT, DOWN).
 */
enum class ScrollDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    NONE
}
