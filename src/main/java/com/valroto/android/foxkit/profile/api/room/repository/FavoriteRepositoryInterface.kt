package com.valroto.android.foxkit.profile.api.room.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum

/**
 * Abstraction layer to manage entity operation/query with underlying data source/receptacle
 * [FavoriteRepositoryInterface] provides methods to facilitate CRUD operation
 * */
interface FavoriteRepositoryInterface {

    /**
     * The operation decides what is done; favoriteEntity defaults to null, so an operation called
     * without an entity receives null.
     */
    fun performDatabaseOperation(operation: Enum.DatabaseOperation, favoriteEntity: FavoriteEntity? = null)

    val favoritesDao: FavoriteDao

    /**
     * Companion object used to manage repository [FavoriteRepositoryInterface] instance
     * This helper method of this object provide instantiation and get the repository instance.
     * */
    companion object {

        /**
         * Shared FavoriteRepository instance
         *
         */
        @Volatile
        private var instance: FavoriteRepositoryInterface? = null

        /**
         * _ObjectLock_ for the synchronization block that guards creation of the [instance] variable.
         */
        private val LOCK = Any()

        /**
         * instantiate an instance of the [FavoriteRepositoryInterface] for use within FoxKit profile.
         * This method will use double checked locking to ensure a singular instance to manage the repository across foxkit profile.
         *
         */
        fun get(context: Context): FavoriteRepositoryInterface = instance ?: synchronized(LOCK) {
            // Read again inside the lock so a thread that waited on LOCK reuses the instance the
            // first thread built instead of creating a second repository.
            instance ?: FavoriteDatabaseRepository.instance(context)
                .also { instance = it }
        }

        /**
         * Used for testing only to set up the repository interface
         *
         */
        @VisibleForTesting
        fun set(favoriteRepositoryInterface: FavoriteRepositoryInterface) {
            // Writes without taking LOCK. Because instance is @Volatile, later get calls see this
            // value and never build the database repository.
            instance = favoriteRepositoryInterface
        }

    }

}
