/*
 * Holds five boolean flags plus an enable flag, all false by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Area(
    var e1: Boolean = false,
    var e2: Boolean = false,
    var e3: Boolean = false,
    var e4: Boolean = false,
    var e5: Boolean = false,
    var enable: Boolean = false
)
