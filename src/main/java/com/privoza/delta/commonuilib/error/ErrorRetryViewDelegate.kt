/*
 * Shows an error panel or the content views depending on a view model's status stream. When the
 * status is Status.Error, the error container is shown and the content is hidden; any other status
 * reverses this. apply() looks up the views, wires the retry button, and subscribes to state. It
 * returns the Disposable, which the caller must dispose to stop updates.
 */
package com.privoza.delta.commonuilib.error

import android.view.View

import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.R

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

class ErrorRetryViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    private val viewModel: ErrorRetryViewModel<*>,
    private val schedulerProvider: SchedulerProvider,
    @Named("VIEW_CONTAINER") private val viewContainerId: Int
) : Policy {
    override fun apply(): Disposable {
        val errorContainer = viewTreeNode.requireViewById<ConstraintLayout>(R.id.error_container)
        val retryButton = viewTreeNode.requireViewById<ConstraintLayout>(R.id.retry_button)
        val viewContainer = viewTreeNode.requireViewById<View>(viewContainerId)

        // A ConstraintHelper (e.g. a Group) stands for the views it references
        val views = if (viewContainer is ConstraintHelper) {
            viewContainer.referencedIds.map { viewTreeNode.requireViewById<View>(it) }
        } else {
            listOf(viewContainer)
        }

        // A retry click only notifies the view model; the panel changes later, when state emits a
        // new status.
        retryButton.setOnClickListener {
            viewModel.onRetry()
        }

        // State is subscribed on the io scheduler, but results are delivered on the ui scheduler
        // before any view visibility is changed.
        return viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { status ->
                    val visible = status is Status.Error

                    errorContainer.isVisible = visible
                    // Every content view, including every view a helper references, is toggled
                    // opposite to the error container.
                    views.forEach { it.isVisible = !visible }
                },
                { exception ->
                    exception.printStackTrace()
                }
            )
    }
}
