/*
 * Hosts the watch list screen by inflating the activity_watchlist layout, which supplies all of
 * its content.
 */
package com.privoza.delta.watchlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
class WatchListActivity: AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchlist)
    }
}
