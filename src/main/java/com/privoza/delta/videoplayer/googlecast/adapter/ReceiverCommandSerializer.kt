/*
 * Gson serializer that writes a ReceiverCommand as only the JSON of its command value, not as an
 * object wrapping that value.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.ReceiverCommand
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class ReceiverCommandSerializer : JsonSerializer<ReceiverCommand> {
    override fun serialize(src: ReceiverCommand?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            context.serialize(src?.command)!!
}
