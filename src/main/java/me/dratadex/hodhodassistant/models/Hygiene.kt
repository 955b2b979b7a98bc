/*
 * Holds two boolean flags, e1 and e2, both false unless set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Hygiene(
    var e1: Boolean = false,
    var e2: Boolean = false
)
