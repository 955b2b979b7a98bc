/*
 * Pairs a has flag with a description, defaulting to false and empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class NeedOfTechnology(
    var description : String = "",
    var has : Boolean = false
)
