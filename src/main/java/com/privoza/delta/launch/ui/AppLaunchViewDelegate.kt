/*
 * Drives the launch screen's views from the view model. When the policy is applied, it locks
 * phones to portrait, starts the launch and subscribes to the view model's state, observed on the
 * UI scheduler. Each emission toggles the progress bar and adds or removes the splash fragment. A
 * Finish state finishes the activity when the destination is DEFAULT, and a ForceUpgradeException
 * opens a non-cancelable update dialog. The dialog is held in currentDialog, so a later prompt
 * replaces it and disposal dismisses it.
 */
package com.privoza.delta.launch.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.commit

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.Scoped
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.forceupdate.ForceUpgradeException
import com.privoza.delta.launch.AppLaunchFinishDestination
import com.privoza.delta.launch.R
import com.privoza.delta.launch.inject.AppLaunchActivityModule.Companion.FINISH_DESTINATION

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

@ActivityScope
class AppLaunchViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    @Scoped private val viewModel: AppLaunchViewModel,
    @Named(FINISH_DESTINATION) private val finishDestination: AppLaunchFinishDestination,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : Policy {

    /**
     * Holds at most one force-update dialog; it is cleared on dispose so the dialog does not
     * outlive the subscription.
     */
    private var currentDialog: Dialog? = null

    override fun apply(): Disposable {

        val activity = viewTreeNode.activity

        // Phones are locked to portrait, while tablets leave the orientation to the system.
        val isTablet = activity.resources.isTablet()
        if (!isTablet) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        val progress = viewTreeNode.requireViewById<ProgressBar>(R.id.progress_circular)

        // Each apply starts a launch run; the returned Disposable covers only the state
        // subscription.
        viewModel.performAppLaunch()

        return viewModel.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnDispose {
                currentDialog?.dismiss()
                currentDialog = null
            }
            .subscribe { status ->

                progress.isVisible = status is Status.Loading

                // Loading and Error statuses give null here, so they also remove the splash
                // fragment through handleSplashScreen(false).
                val state = (status as? Status.Success)?.model
                handleSplashScreen(state is AppLaunchViewState.SplashScreen)
                if (state is AppLaunchViewState.Finish) {
                    handleFinishDestinations()
                }

                // Only a ForceUpgradeException opens the prompt; other error statuses just hide
                // the progress bar and the splash here.
                if (status is Status.Error && status.error is ForceUpgradeException) {
                    showForceUpdatePrompt()
                }
            }
    }

    /**
     * Adds the splash fragment when it should be shown and removes it otherwise.
     */
    private fun handleSplashScreen(showSplash: Boolean) {

        val fragmentManager = viewTreeNode.fragmentManager
        // The tag lookup keeps repeated SplashScreen emissions from adding the fragment more than
        // once.
        val splashFragment = fragmentManager.findFragmentByTag("SplashFragment")
        if (showSplash && splashFragment == null) {
            fragmentManager.commit {
                replace(R.id.fragment_container, SplashFragment.newInstance(), "SplashFragment")
            }
        } else if (!showSplash && splashFragment != null) {
            fragmentManager.commit {
                remove(splashFragment)
            }
        }
    }

    private fun handleFinishDestinations() {
        // Only DEFAULT finishes the activity; any other destination takes no action here.
        when (finishDestination) {
            AppLaunchFinishDestination.DEFAULT -> viewTreeNode.activity.finish()
            else -> {}
        }
    }

    private fun showForceUpdatePrompt() {
        viewTreeNode.activity.resources
        // Dismissing first keeps repeated force-upgrade emissions from stacking dialogs.
        currentDialog?.dismiss()
        currentDialog = AlertDialog.Builder(viewTreeNode.activity)
            .setTitle(stringProvider.getString(R.string.error_forceUpdateTitle))
            .setMessage(stringProvider.getString(R.string.error_forceUpdateMessage))
            .setPositiveButton(R.string.force_update_button_ok) { _, _ -> openPlayURL() }
            .setCancelable(false)
            .create()
        // Because the dialog cannot be cancelled, its button, which opens the store page, is the
        // only way to close it.
        currentDialog?.show()
    }

    private fun openPlayURL() {
        val activity = viewTreeNode.activity
        // Opens the store listing for this app's own package name with ACTION_VIEW.
        activity
            .startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
            )
    }
}
