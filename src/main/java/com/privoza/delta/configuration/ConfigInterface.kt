package com.privoza.delta.configuration

import com.privoza.delta.common.inject.JsonParserModule

/**
 * What the application gives the config start-up before any graph exists: the JSON set-up the
 * config document is read with.
 */
interface ConfigInterface {
    val jsonParserModule: JsonParserModule
}
