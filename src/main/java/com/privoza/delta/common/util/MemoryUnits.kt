package com.privoza.delta.common.util

/**
 * Units of stored data, each a power of 1024 bytes, converting like [java.util.concurrent.TimeUnit].
 */
enum class MemoryUnits(private val bytesPerUnit: Long) {
    BYTES(1L),
    KILOBYTES(1024L),
    MEGABYTES(1024L * 1024L),
    GIGABYTES(1024L * 1024L * 1024L);

    fun toBytes(amount: Long): Long = amount * bytesPerUnit

    fun toMegabytes(amount: Long): Float = toBytes(amount).toFloat() / MEGABYTES.bytesPerUnit
}
