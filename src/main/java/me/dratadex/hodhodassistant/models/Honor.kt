/*
 * Holds an honor's nullable id plus name and image strings, which default to empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Honor(
    var _id: String? = null,
    var name: String = "",
    var image: String = ""
)
