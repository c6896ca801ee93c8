package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.common.TestLifecycleOwner

/**
 * Utility class to provide passed values to be returned from View tree node methods.
 */
class TestViewTreeNode(
    override val activity: FragmentActivity,
    override val fragmentManager: FragmentManager,
    override val context: Context = activity,
    override val lifecycleOwner: LifecycleOwner = TestLifecycleOwner(),
) : ViewTreeNode {

    /**
     * Lookups only search the activity's view hierarchy, so test views must be attached there.
     */
    override fun <T : View> findViewById(id: Int): T? = activity.findViewById(id)
}
