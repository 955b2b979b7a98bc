/*
 * One flag plus an enable switch, both false when constructed.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Workshop(
    var e1:Boolean=false,
    var enable:Boolean=false,
)
