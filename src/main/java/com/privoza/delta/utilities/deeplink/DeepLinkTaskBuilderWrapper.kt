package com.privoza.delta.utilities.deeplink

import androidx.core.app.TaskStackBuilder

/**
 * The screens a deep link opens, ready for [TaskStackBuilder.startActivities].
 */
interface DeepLinkTaskBuilderWrapper {
    val taskBuilder: TaskStackBuilder
}
