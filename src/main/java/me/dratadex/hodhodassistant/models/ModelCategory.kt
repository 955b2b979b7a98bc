/*
 * Mutable category record whose id defaults to null, and name and icon to empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelCategory(
    var _id: String? = null,
    var name: String = "",
    var icon: String = "",
)
