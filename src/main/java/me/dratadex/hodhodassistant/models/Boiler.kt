/*
 * Holds three boolean flags and an enable flag, all false initially.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Boiler(
    var e1: Boolean = false,
    var e2: Boolean = false,
    var e3: Boolean = false,
    var enable: Boolean = false
)
