package com.privoza.delta.utilities.deeplink

import android.content.Context
import androidx.core.app.TaskStackBuilder
import javax.inject.Inject

/**
 * A new, empty task of screens started from [context].
 */
class DeepLinkTaskBuilderWrapperImpl @Inject constructor(context: Context) : DeepLinkTaskBuilderWrapper {
    override val taskBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
}
