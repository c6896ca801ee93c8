/*
 * Mirrors the stored pending purchases in memory and tells a listener when their count changes.
 * Construction launches on the main dispatcher, fetches the shared repository and observes the
 * DAO's LiveData with the process lifecycle owner. Emissions therefore arrive on the main thread,
 * and only while the process lifecycle is at least started. Each emission is diffed against the
 * prior snapshot and adapted for getPendingPurchases. Writes run asynchronously and show up here
 * only after the next emission.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.internal

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.valroto.android.foxkit.iap.api.client.PendingPurchaseCacheObserver
import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.adapter.AddPurchaseAdapter
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.foxkit.iap.api.safereceipt.room.enums.Enum.DatabaseOperation
import com.valroto.android.foxkit.iap.api.safereceipt.room.repository.PendingPurchasesRepositoryInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Subscribes and observes changes in Room database, then pushes updates to the SDK. */
internal class UpdateStrategy(private val context: Context) : Updater, LifecycleObserver {

  /**
   * Baseline for the next diff; it starts empty, so a non-empty first emission counts as a change.
   */
  private var pendingPurchasesEntities: List<PendingPurchaseRoomEntity> = emptyList()
  private var pendingPurchases: List<AddPurchaseRequest> = emptyList()
  /**
   * When null, emissions still update the snapshots but nobody is told.
   */
  private var pendingPurchaseCacheObserver: PendingPurchaseCacheObserver? = null

  init {
    CoroutineScope(Dispatchers.Main).launch {
      val pendingPurchasesToUploadRepository = PendingPurchasesRepositoryInterface.get(context)
      pendingPurchasesToUploadRepository.pendingPurchasesDao.getPendingPurchasesLiveData
          .observe(ProcessLifecycleOwner.get(), Observer {
            val isDataChanged = isDataChanged(pendingPurchasesEntities, it)
            val resultPendingPurchase = mutableListOf<AddPurchaseRequest>()
            // After growth only the added entities are kept, by set difference on the entities'
            // equality: [A,B] then [A,B,C] gives [C]. Otherwise the whole list is kept, so [A,B,C]
            // then [A,B] gives [A,B].
            val theNewPendingEntities = if (it.size > pendingPurchasesEntities.size)
              it.toSet().minus(pendingPurchasesEntities.toSet()).toList()
            else
              it

            theNewPendingEntities.forEach { pendingPurchaseEntity ->
              resultPendingPurchase.add(AddPurchaseAdapter.adaptToAddPurchaseRequest(pendingPurchaseEntity))
            }
            pendingPurchasesEntities = it
            pendingPurchases = resultPendingPurchase
            if (isDataChanged) pendingPurchaseCacheObserver?.observe(pendingPurchases)
          })
    }

  }

  /**
   * Replaces any earlier observer; null detaches it, and a listener set late only hears later
   * emissions.
   */
  internal fun setPendingPurchasesObserver(observer: PendingPurchaseCacheObserver?) {
    pendingPurchaseCacheObserver = observer
  }

  // Reports a change when entities were added or removed between the two snapshots.
  private fun isDataChanged(
    pendingPurchasesEntitiesBefore: List<PendingPurchaseRoomEntity>,
    pendingPurchasesEntities: List<PendingPurchaseRoomEntity>
  ): Boolean {
    // The final clause is true whenever the sizes differ, so the result reduces to a size
    // comparison: [A,B] to [A,B,C] gives true, while [A,B] to [A,C] gives false.
    return pendingPurchasesEntities.size > pendingPurchasesEntitiesBefore.size &&
        pendingPurchasesEntities.toSet().minus(pendingPurchasesEntitiesBefore.toSet())
            .toList().isNotEmpty() ||
        pendingPurchasesEntitiesBefore.size > pendingPurchasesEntities.size
        && pendingPurchasesEntitiesBefore.toSet().minus(pendingPurchasesEntities.toSet())
        .toList().isNotEmpty()
        || pendingPurchasesEntities.size != pendingPurchasesEntitiesBefore.size
  }

  override fun insertPendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity) {
    val repo = PendingPurchasesRepositoryInterface.get(context)
    repo.performDatabaseOperation(DatabaseOperation.INSERT, pendingPurchaseRoomEntity)
  }

  override fun deletePendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity) {
    val repo = PendingPurchasesRepositoryInterface.get(context)
    repo.performDatabaseOperation(DatabaseOperation.DELETE, pendingPurchaseRoomEntity)
  }

  override fun getPendingPurchases(): List<AddPurchaseRequest> {
    return pendingPurchases
  }

  override fun deleteAll() {
    val repo = PendingPurchasesRepositoryInterface.get(context)
    repo.performDatabaseOperation(DatabaseOperation.DELETE_ALL)
  }

}
