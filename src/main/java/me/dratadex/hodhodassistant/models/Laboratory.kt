/*
 * Holds three mutable booleans, e1, e2 and enable, all false initially.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Laboratory(
    var e1: Boolean = false,
    var e2: Boolean = false,
    var enable: Boolean = false
)
