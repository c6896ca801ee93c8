/*
 * Contract for converting data of type T into model R, with an optional reverse.
 */
package com.privoza.delta.datamanager.mapper

interface Mapper<T, R> {

    fun mapToModel(data: T): R

    /**
     * Default reverse mapping throws NotImplementedError, so one-way mappers only override
     * mapToModel.
     */
    fun mapFromModel(model: R): T {
        throw NotImplementedError()
    }

}
