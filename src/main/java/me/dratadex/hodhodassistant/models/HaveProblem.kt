/*
 * Pairs a has flag, false by default, with a description that starts empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class HaveProblem(
    var description:String = "",
    var has:Boolean = false,
)
