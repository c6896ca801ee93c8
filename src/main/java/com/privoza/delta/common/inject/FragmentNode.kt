package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * The view tree of a fragment: its own view, its child fragments and its view's lifecycle.
 * Members other than context and activity need the fragment's view to exist.
 */
class FragmentNode @Inject constructor(private val fragment: Fragment) : ViewTreeNode {
    override val activity: FragmentActivity
        get() = fragment.requireActivity()
    override val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager
    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner
    override val context: Context
        get() = fragment.requireContext()

    override fun <T : View> findViewById(id: Int): T? = fragment.view?.findViewById(id)
}

/**
 * The view tree of an activity.
 */
class ActivityNode @Inject constructor(override val activity: AppCompatActivity) : ViewTreeNode {
    override val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager
    override val lifecycleOwner: LifecycleOwner
        get() = activity
    override val context: Context
        get() = activity

    override fun <T : View> findViewById(id: Int): T? = activity.findViewById(id)
}
