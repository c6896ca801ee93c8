/*
 * Displays the frag_loading layout and has no behaviour of its own; callers create it through
 * newInstance and can find it again by TAG.
 */
package com.privoza.delta.authentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privoza.delta.authentication.R

class LoadingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_loading, container, false)
    }

    companion object {
        const val TAG = "LoadingFragment"

        @JvmStatic
        fun newInstance() = LoadingFragment()
    }
}
