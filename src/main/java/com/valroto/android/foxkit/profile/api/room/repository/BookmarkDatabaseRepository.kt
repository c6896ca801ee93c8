/*
 * Runs bookmark writes against a Room DAO away from the main thread, from a ViewModel that also
 * serves as the bookmark repository. A caller picks an operation, and performDatabaseOperation
 * wraps the matching DAO call in a lambda. executeAsyncTask launches that lambda in viewModelScope
 * and moves it to Dispatchers.IO, so the call returns before the write runs. The DAO is reached
 * through the bookmarksDao property, and onCleared cancels the scope.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.database.AppDatabase
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <p>BookmarkDatabaseRepository instance.</p>
 */
class BookmarkDatabaseRepository(
    application: Application = Application(),
    private val bookmarkDao: BookmarkDao
) : AndroidViewModel(application), BookmarkRepositoryInterface {

    /**
     * <p>Perform database operation.</p>
     */
    override fun performDatabaseOperation(operation: DatabaseOperation, bookmarkEntity: BookmarkEntity?) {
        // The Job returned here is not kept, so callers cannot wait for the write or see whether
        // it succeeded.
        executeAsyncTask(viewModelScope) {
            when (operation) {
                DatabaseOperation.INSERT -> {
                    // A null entity makes INSERT do nothing.
                    bookmarkEntity?.let {
                        // An insert that throws is caught and logged here, so its failure never
                        // reaches the launched coroutine.
                        try {
                            bookmarksDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("BookmarkDatabaseRepository", e.message, e)
                        }
                    }
                }
                DatabaseOperation.DELETE -> {
                    // A null entity skips the delete; unlike INSERT, an exception from this call
                    // is not caught inside the lambda.
                    bookmarkEntity?.let {
                        bookmarksDao.delete(it)
                    }
                }
                // DELETE_ALL ignores the entity argument, so it runs even when that argument is
                // null.
                DatabaseOperation.DELETE_ALL -> {
                    bookmarksDao.deleteAll()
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
            // withContext suspends the launched coroutine until the blocking DAO call finishes on
            // the IO pool, keeping it off the main thread that viewModelScope uses.
            withContext(Dispatchers.IO) {
                doInBackground()
            }
        }
    }

    /**
     * Exposes the DAO given to the constructor; the operation lambdas call the DAO through this
     * property.
     */
    override val bookmarksDao: BookmarkDao
        get() = bookmarkDao

    override fun onCleared() {
        try {
            // Cancelling the scope's context cancels its Job, so coroutines launched by
            // executeAsyncTask that are still active are cancelled.
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            Logger.e("BookmarkDatabaseRepository", e.message, e)
        }
    }

    companion object {
        /**
         * <p>Create instance of [BookmarkDatabaseRepository].</p>
         */
       fun instance(context: Context): BookmarkDatabaseRepository {
           // Only the DAO is built from the application context; the repository itself gets the
           // default Application argument.
           val bookmarkDao = AppDatabase(context.applicationContext).bookmarkDao()
           return BookmarkDatabaseRepository(bookmarkDao = bookmarkDao)
       }
    }

}
