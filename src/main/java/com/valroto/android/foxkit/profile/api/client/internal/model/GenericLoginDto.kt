package com.valroto.android.foxkit.profile.api.client.internal.model

import com.valroto.android.foxkit.profile.api.model.Receipt

/**
 * A login body that carries store receipts; GenericLoginDtoSerializer nests them under the store's
 * key.
 */
abstract class GenericLoginDto {
    abstract val receipts: List<Receipt>
}
