/*
 * Shared log tag strings: LOG_TAG is the general tag, and each DEBUG_ tag names a separate debug
 * channel.
 */
package com.valroto.android.video.player.initializer

const val LOG_TAG = "AndroidMPF"

const val DEBUG_LOG_TAG = "DEBUG_MPF_ANDROID"
const val DEBUG_LOG_TAG_IMA = "DEBUG_MPF_ANDROID_IMA"
const val DEBUG_LOG_TAG_IMA_QA_TESTING = "DEBUG_MPF_IMA_QA_TEST"
const val DEBUG_LOG_TAG_INITIALIZER = "DEBUG_APF_APPSTART"
const val DEBUG_LOG_TAG_CLOUD_CONFIG = "DEBUG_APF_CLOUD_CONFIG"
const val DEBUG_LOG_TAG_IMA_ADS = "DEBUG_MPF_IMA_ADS"
const val DEBUG_LOG_TAG_LIVE_STATE = "DEBUG_MPF_LIVE_STATE"
