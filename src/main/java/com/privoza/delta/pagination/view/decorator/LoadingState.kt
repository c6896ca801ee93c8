package com.privoza.delta.pagination.view.decorator

/**
 * Where one page of a paginated list stands.
 */
enum class LoadingState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR_LOADING
}
