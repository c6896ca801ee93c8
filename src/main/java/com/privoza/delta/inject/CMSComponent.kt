package com.privoza.delta.inject

import android.content.Context

/**
 * The CMS component of the application that owns this context.
 */
fun Context.getCmsComponent(): CMSComponent = (applicationContext as CMSComponent.Owner).cmsComponent
