package com.privoza.delta.configuration.repository

import io.reactivex.Single

/**
 * A [ConfigItemRepository] whose section is read by [source] each time it is asked for.
 */
class GenericDcgRepository<T>(private val source: () -> Single<T>) : ConfigItemRepository<T> {

    override fun getConfiguration(): Single<T> = source()

    companion object {
        fun <T> create(source: () -> Single<T>): GenericDcgRepository<T> = GenericDcgRepository(source)
    }
}
