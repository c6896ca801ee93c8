package com.privoza.delta.datamanager.repository.live

/**
 * Whether the live guide's screen is cached, and still fresh.
 */
enum class EpgCacheState {
    CACHE_AVAILABLE,
    CACHE_EXPIRED,
    CACHE_NOT_AVAILABLE
}
