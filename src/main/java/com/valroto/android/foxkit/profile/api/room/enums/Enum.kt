package com.valroto.android.foxkit.profile.api.room.enums

/**
 * Kinds used by the bookmark and favorite cache.
 */
class Enum {

    /**
     * The response a cache write comes from; it decides how the response is read.
     */
    enum class ResponseType {
        CREATE_BOOKMARK,
        GET_BOOKMARKS,
        CREATE_FAVORITE,
        GET_FAVORITES
    }

    /**
     * The change a repository makes to its table.
     */
    enum class DatabaseOperation {
        INSERT,
        DELETE,
        DELETE_ALL
    }
}
