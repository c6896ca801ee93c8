package com.privoza.delta.common.livedata

/**
 * Used to represent data that is exposed via a LiveData that
 * represents an event, which is an item that will only be handled once
 */
open class Event<out T>(
        private val content: T?
) {
    var hasBeenHandled = false
        private set

    /**
     * Returns the [content], then ensures that [hasBeenHandled]==true i.e. the event will be
     * consumed only once. Returns the data as a nullable type if it has not yet been handled,
     * else null
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content and marks it handled; every later call returns null.
        // A null result cannot tell handled apart from null content.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     *  This Retrieved Data may be null
     *  @return the raw data.
     */
    fun peekContent(): T? {
        // Reads the content without checking or setting the handled flag.
        return content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Event<*>
        if (content != other.content) return false
        // The handled flag is part of equality, so two events with equal content stop being equal
        // once only one is consumed.
        return hasBeenHandled == other.hasBeenHandled
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + hasBeenHandled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(content=$content, hasBeenHandled=$hasBeenHandled)"
    }
}
