/*
 * Debug screen for editing the user country code feature flag and choosing whether flag settings
 * survive an app restart. onCreate inflates the layout, injects dependencies, binds views and
 * fills the field from the stored flag. It attaches the listeners only after that, so the prefill
 * writes nothing back. Each text edit writes the whole field through the writer, Reset empties the
 * country code and user type debug string flags, and Done or Back restarts the app before
 * finishing when the toggle is on.
 */
package com.privoza.delta.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.privoza.delta.common.util.clearEditTextQuietly
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.inject.appComponent
import com.privoza.delta.utilities.restartApp
import javax.inject.Inject

class FniDebugActivity : AppCompatActivity() {

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var featureFlagWriter: FeatureFlagWriter

    lateinit var editTextCountryCodeValue: EditText
    lateinit var restartToggle: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindViews, or findViewById returns null and the casts
        // fail.
        setContentView(R.layout.activity_fni_debug_menu)
        appComponent.inject(this)
        bindViews()
        setInitialValues()
        setupListeners()
    }

    fun bindViews() {
        editTextCountryCodeValue = findViewById (R.id.country_code_value) as EditText
        restartToggle = findViewById(R.id.debug_restart_toggle) as SwitchCompat
    }

    fun setInitialValues() {
        val setting = FeatureFlagKey.USER_COUNTRY_CODE
        // TextUtils.isEmpty treats null and "" alike, so an unset flag leaves the field at its
        // layout default.
        if (!TextUtils.isEmpty(featureFlagReader.currentStringFeatureFlag(setting))) {
            editTextCountryCodeValue.setText(featureFlagReader.currentStringFeatureFlag(setting))
        }
    }

    fun setupListeners() {
        editTextCountryCodeValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(e: Editable?) {
                // Writes the full current text after every edit, so deleting the last character
                // stores an empty string.
                featureFlagWriter.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, editTextCountryCodeValue.text.toString(), 400)
            }
        })

        restartToggle.setOnCheckedChangeListener { _, isChecked ->
            featureFlagWriter.isSettingsSavedAcrossAppRestarts = isChecked
        }

        val doneBtn = findViewById(R.id.done_btn) as TextView
        doneBtn.setOnClickListener { doneBackButtonClicked() }

        val resetBtn = findViewById(R.id.reset_btn) as TextView
        resetBtn.setOnClickListener { resetButtonClicked() }
    }

    override fun onBackPressed() {
        doneBackButtonClicked()
        super.onBackPressed()
    }

    private fun doneBackButtonClicked() {
        // A restart is requested only when the toggle is checked; finish runs either way.
        if (restartToggle.isChecked) restartApp()
        finish()
    }

    private fun resetButtonClicked() {
        featureFlagWriter.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "", 400)
        featureFlagWriter.setSetting(FeatureFlagKey.USER_TYPE_DEBUG_STRING, "", 400)

        // Both flags are already empty here. If clearing the field fires the text watcher, it only
        // writes the same empty country code again.
        clearEditTextQuietly(editTextCountryCodeValue)
    }
}
