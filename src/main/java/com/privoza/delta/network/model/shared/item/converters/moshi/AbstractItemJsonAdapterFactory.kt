package com.privoza.delta.network.model.shared.item.converters.moshi

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands Moshi the adapter that reads an item by its "@type", for items asked for as AbstractItem.
 */
class AbstractItemJsonAdapterFactory @Inject constructor(
    private val configSource: Provider<Single<DcgConfig>>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && Types.getRawType(type) == AbstractItem::class.java) AbstractItemAdapter(moshi) else null
}
