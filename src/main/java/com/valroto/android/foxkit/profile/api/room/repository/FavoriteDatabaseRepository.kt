/*
 * Runs favorite writes against a Room DAO on a background thread, from a ViewModel that also acts
 * as the favorite repository. performDatabaseOperation chooses a DAO call from the operation and
 * hands it as a lambda to executeAsyncTask. That method launches the lambda in viewModelScope and
 * switches it to Dispatchers.IO, so callers return at once while the write happens later. DAO
 * access goes through the favoritesDao property, and onCleared cancels the scope.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.database.AppDatabase
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <p>FavoriteDatabaseRepository instance.</p>
 */
class FavoriteDatabaseRepository(
    application: Application = Application(),
    private val favoriteDao: FavoriteDao
) : AndroidViewModel(application), FavoriteRepositoryInterface {

    /**
     * <p>Perform database operation.</p>
     */
    override fun performDatabaseOperation(operation: DatabaseOperation, favoriteEntity: FavoriteEntity?) {
        // The returned Job is dropped, so the caller gets no signal when the write finishes or
        // fails.
        executeAsyncTask(viewModelScope) {
            when (operation) {
                DatabaseOperation.INSERT -> {
                    // With a null entity the INSERT branch does nothing.
                    favoriteEntity?.let {
                        // Insert errors are caught and logged here and go no further.
                        try {
                            favoritesDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("FavoriteDatabaseRepository", e.message, e)
                        }
                    }
                }
                DatabaseOperation.DELETE -> {
                    // A null entity skips the delete; an exception from this call is not caught
                    // inside the lambda, unlike INSERT.
                    favoriteEntity?.let {
                        favoritesDao.delete(it)
                    }
                }
                // The entity argument is not read here, so a null entity still clears the table.
                DatabaseOperation.DELETE_ALL -> {
                    favoritesDao.deleteAll()
                }
                else -> {}
            }
        }
    }

    /**
     * <p>Execute coroutine on IO Dispatchers.</p>
     */
    private fun <R> executeAsyncTask(scope: CoroutineScope, doInBackground: () -> R): Job {
        return scope.launch {
            // The DAO call is blocking, so it runs on the IO pool while the launched coroutine
            // waits for it, instead of on viewModelScope's main thread.
            withContext(Dispatchers.IO) {
                doInBackground()
            }
        }
    }

    /**
     * Returns the constructor's DAO; the lambdas in performDatabaseOperation reach the DAO only
     * through this property.
     */
    override val favoritesDao: FavoriteDao
        get() = favoriteDao

    override fun onCleared() {
        try {
            // Cancels the scope's Job together with any coroutine started by executeAsyncTask that
            // is still active.
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            Logger.e("FavoriteDatabaseRepository", e.message, e)
        }
    }

    companion object {
        /**
         * <p>Create instance of [FavoriteDatabaseRepository].</p>
         */
       fun instance(context: Context): FavoriteDatabaseRepository {
           // The context supplies only the DAO; the repository is built with the default
           // Application argument.
           val favoriteDao = AppDatabase(context.applicationContext).favoriteDao()
           return FavoriteDatabaseRepository(favoriteDao = favoriteDao)
       }
    }

}
