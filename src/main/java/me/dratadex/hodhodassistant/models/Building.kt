/*
 * Holds four boolean flags and an enable flag, all defaulting to false.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Building(
    var e1: Boolean = false,
    var e2: Boolean = false,
    var e3: Boolean = false,
    var e4: Boolean = false,
    var enable: Boolean = false
)
