/*
 * Four mutable boolean flags, each starting false until set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class TurnOffFire(
    var e1: Boolean=false,
    var e2: Boolean=false,
    var e3: Boolean=false,
    var e4: Boolean=false,
)
