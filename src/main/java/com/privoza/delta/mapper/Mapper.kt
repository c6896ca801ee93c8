package com.privoza.delta.mapper

/**
 * Maps between two forms of the same data, both ways.
 */
interface Mapper<I, O> {
    fun mapFrom(incoming: I): O
    fun mapTo(outgoing: O): I
}
