/*
 * Shows the subscription settings screen by placing one MySubscriptionFragment into the fragment
 * container, reusing the restored instance after recreation instead of making a new one.
 */
package com.privoza.delta.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.d2c.settings.MySubscriptionFragment
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
class MySubscriptionActivity : AppCompatActivity() {

    private var mySubscriptionFragment: MySubscriptionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_subscription)

        // After recreation the restored fragment is found by tag and is already added, so the add
        // below is skipped.
        if (savedInstanceState != null) {
            mySubscriptionFragment = supportFragmentManager
                .findFragmentByTag(MY_ACCOUNT_FRAGMENT_TAG) as? MySubscriptionFragment
        } else {
            mySubscriptionFragment = MySubscriptionFragment.newInstance()
        }

        // Adds the fragment when it is not already attached. When the tag lookup finds none, nothing is added.
        mySubscriptionFragment?.also {
            if (!it.isAdded) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, it, MY_ACCOUNT_FRAGMENT_TAG)
                    .commit()
            }
        }
    }

    companion object {
        /**
         * The add and the lookup both use this tag; if they differ, a restored fragment is not
         * found.
         */
        private const val MY_ACCOUNT_FRAGMENT_TAG = "My account tag"

        @JvmStatic
        fun getStartIntent(activity: Activity) = Intent(activity, MySubscriptionActivity::class.java)
    }
}
