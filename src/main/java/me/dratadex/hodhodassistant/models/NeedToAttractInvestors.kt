/*
 * Holds a has flag and a description, defaulting to empty and false.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class NeedToAttractInvestors(
    var description : String = "",
    var has : Boolean = false,
)
