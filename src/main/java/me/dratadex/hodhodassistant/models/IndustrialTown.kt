/*
 * Pairs an industrial town's id and name, both empty by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class IndustrialTown(
    var _id: String = "",
    var name: String = ""
)
