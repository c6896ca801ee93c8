package com.privoza.delta.modeladaptation.home.adapter

import java.util.Date

/**
 * The start date of an item whose feed gives none: the epoch, like the network's default date.
 */
val INVALID_START_DATE = Date(0)
