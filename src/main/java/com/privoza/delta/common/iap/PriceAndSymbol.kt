package com.privoza.delta.common.iap

/**
 * A store's formatted price split into its amount ("4.99") and its currency symbol ("$", "US$",
 * "€"), whichever side of the amount the symbol stands on.
 */
data class PriceAndSymbol(val price: String, val symbol: String) {
    companion object {
        private val AMOUNT = Regex("\\d(?:[\\d.,\\s\\u00A0]*\\d)?")

        fun of(formattedPrice: String?): PriceAndSymbol {
            val text = formattedPrice.orEmpty()
            val amount = AMOUNT.find(text) ?: return PriceAndSymbol(text.trim(), "")
            return PriceAndSymbol(amount.value, text.removeRange(amount.range).trim())
        }
    }
}
