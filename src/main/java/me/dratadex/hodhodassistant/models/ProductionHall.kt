/*
 * Eight boolean flags, all false by default; the data class gives value equality and copy.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ProductionHall(
    var e1:Boolean=false,
    var e2:Boolean=false,
    var e3:Boolean=false,
    var e4:Boolean=false,
    var e5:Boolean=false,
    var e6:Boolean=false,
    var e7:Boolean=false,
    var e8:Boolean=false,
)
