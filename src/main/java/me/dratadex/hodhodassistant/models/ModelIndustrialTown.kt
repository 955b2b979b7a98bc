/*
 * Mutable industrial town record. name starts empty, childCount starts at zero and _id starts
 * null.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelIndustrialTown(
    var _id: String? = null,
    var name: String = "",
    var childCount: Int = 0
)
