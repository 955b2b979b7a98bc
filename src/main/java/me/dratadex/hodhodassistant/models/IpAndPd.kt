/*
 * Pairs a description string with a has flag, which default to empty and false.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class IpAndPd(
    var description: String = "",
    var has: Boolean = false
)
