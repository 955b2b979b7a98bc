/*
 * Holds a permission's code and name, with an _id that defaults to null.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Permission(
    var _id :String? = null,
    var code : String = "",
    var name : String = "",
)
