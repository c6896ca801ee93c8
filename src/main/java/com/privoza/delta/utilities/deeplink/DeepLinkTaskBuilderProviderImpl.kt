package com.privoza.delta.utilities.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.main.MainActivity
import javax.inject.Inject

/**
 * Deep links open the main screen; the panel and the link's arguments ride on its intent.
 */
class DeepLinkTaskBuilderProviderImpl @Inject constructor(
    private val context: Context
) : DeepLinkTaskBuilderProvider {

    override fun getMainScreenTask(panel: String?, arguments: Bundle): DeepLinkTaskBuilderWrapper =
        DeepLinkTaskBuilderWrapperImpl(context).apply {
            val intent = Intent(context, MainActivity::class.java)
                .putExtra(context.getString(R.string.ARG_PANEL), panel)
                .putExtras(arguments)
            taskBuilder.addNextIntent(intent)
        }
}
