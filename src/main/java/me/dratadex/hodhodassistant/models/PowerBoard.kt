/*
 * Holds four Boolean flags, e1 through e4, each false by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class PowerBoard(
    var e1 : Boolean = false,
    var e2 : Boolean = false,
    var e3 : Boolean = false,
    var e4 : Boolean = false,

)
