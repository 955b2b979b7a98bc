/*
 * Pairs an Int amount that defaults to zero with a type string that defaults to empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelAmount(
    var amount: Int = 0,
    var type: String = ""
)
