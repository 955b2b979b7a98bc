/*
 * Pairs a Long amount that starts at zero with a bank string.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Item(
    var amount: Long = 0L,
    var bank: String = ""
)
