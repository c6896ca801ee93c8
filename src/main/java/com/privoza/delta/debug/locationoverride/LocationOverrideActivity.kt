/*
 * Shows a debug list of override locations and returns the one the user taps to the activity that
 * started it. Each time the screen starts, it subscribes to the config manager's debug location
 * data, puts an empty entry first, and shows the list filtered by the text in the search box.
 * Typing re-filters the stored list without fetching again. The subscription is disposed in onStop
 * and made again in the next onStart. Tapping an entry arrives through the adapter callback, which
 * sets an OK result with latitude, longitude and name extras and finishes.
 */
package com.privoza.delta.debug.locationoverride

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.LocationDebugData
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class LocationOverrideActivity : AppCompatActivity(), LocationOverrideAdapter.LocationOverrideCallback {

    companion object {
        const val SELECTED_LAT = "SELECTED_LAT"
        const val SELECTED_LONG = "SELECTED_LONG"
        const val SELECTED_NAME = "SELECTED_NAME"
    }

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager

    private lateinit var editText: EditText

    private lateinit var recyclerView: RecyclerView

    /**
     * Built when the activity is constructed, with the activity as its tap callback.
     */
    private val adapter = LocationOverrideAdapter(this)

    /**
     * Starts as an already-disposed placeholder so the field is never uninitialised.
     */
    private var disposable: Disposable = Disposables.disposed()

    private var locations = listOf<LocationDebugData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before onStart reads dcgConfigManager.
        getAppComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_override)
        editText = findViewById(R.id.location_override_edit_text)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filters the last loaded list, so typing before the data arrives filters an empty
                // list.
                adapter.setData(filterBasedOnQuery(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
        recyclerView = findViewById(R.id.location_override_recycler_view)
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        disposable = dcgConfigManager.debugLocationData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The empty entry is always at index 0 and appears as-is when the query is blank.
                // Otherwise it must also pass the lat/long and name checks.
                locations = it.toMutableList().apply {
                    add(0, LocationDebugData.EMPTY)
                }
                // Reapplies whatever is already typed, so new data doesn't discard the current
                // filter.
                adapter.setData(filterBasedOnQuery(editText.text.toString()))
            }, {
                Timber.e(it)
            })
    }

    /**
     * Entries whose name starts with the query come first, followed by entries that only contain
     * it. For example, the query "new" with "Renewal" and "New York" gives [New York, Renewal].
     * New York also matches contains, so distinct() drops its second copy.
     */
    private fun filterBasedOnQuery(query: String): List<LocationDebugData> {
        return if (query.isBlank()) {
            locations
        } else {
            val allWithLatLong = locations.filter {
                it.hasLatLong()
            }
            val filteredAtBegin = allWithLatLong.filter {
                it.dmaName.startsWith(query, ignoreCase = true)
            }.toMutableList()
            filteredAtBegin.apply {
                addAll(allWithLatLong.filter {
                    it.dmaName.contains(query, ignoreCase = true)
                })
            }.distinct()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops delivery while hidden; onStart subscribes again.
        disposable.dispose()
    }

    /**
     * The caller reads the extras under the companion's SELECTED_* keys.
     */
    override fun setOverride(data: LocationDebugData) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                data.getLatLong().let {
                    putExtra(SELECTED_LAT, it.first)
                    putExtra(SELECTED_LONG, it.second)
                }
                putExtra(SELECTED_NAME, data.dmaName)
            }
        )
        finish()
    }
}
