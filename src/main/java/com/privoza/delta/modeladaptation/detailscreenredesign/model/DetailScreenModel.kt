/*
 * Base for detail-screen models, exposing nullable panels that subclasses may override.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.google.gson.annotations.SerializedName

abstract class DetailScreenModel(@SerializedName("panels") open val panels: DetailsPanels?)
