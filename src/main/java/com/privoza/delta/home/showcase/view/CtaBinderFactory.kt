/*
 * Hands out primary CTA binders that all share this factory's one CompositeDisposable, reminders
 * interactor and string provider.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.common.StringProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.disposables.CompositeDisposable

/** Builds each showcase's primary CTA binder, all following the same reminders. */
class CtaBinderFactory(
    private val disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val stringProvider: StringProvider
) {
    /**
     * Each call builds a new DefaultCtaBinder for the given root, text and icon views.
     */
    fun createCtaBinder(ctaRootView: View, ctaTextView: TextView, ctaIcon: ImageView): ShowcaseCtaBinder =
        DefaultCtaBinder(disposable, remindersInteractor, ctaRootView, ctaTextView, ctaIcon, stringProvider)
}
