/*
 * Installs a Toolbar as an AppCompatActivity's action bar, then applies the home/up flags and the
 * title to it.
 */
package com.privoza.delta.commonuilib.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Class to help to set toolbar. Takes care of setting app compat activities toolbar
 * settings
 */
class ToolbarHelper {

    fun setToolbarAsActionBar(appCompatActivity: AppCompatActivity,
                              toolbar: Toolbar,
                              displayShowHomeAsUpEnabled: Boolean,
                              displayShowHomeEnabled: Boolean,
                              toolbarTitle: String?) {
        // This must run first, because supportActionBar is read afterwards and is the bar built
        // for this toolbar. The ?. calls below do nothing if supportActionBar is null.
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(displayShowHomeAsUpEnabled)
        appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(displayShowHomeEnabled)
        appCompatActivity.supportActionBar?.title = toolbarTitle
    }

}
