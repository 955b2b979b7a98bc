/*
 * A named option with count and votes; _id and companyName may be null.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelOption(
    var _id: String? = null,
    var name: String = "",
    var companyName: String? = null,
    var count: Int = 0,
    var votes: Int = 0
)
