/*
 * Holds two numbered flags and an enable switch, all mutable and false by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Generator(
    var e1:Boolean=false,
    var e2:Boolean=false,
    var enable:Boolean = false,
)
