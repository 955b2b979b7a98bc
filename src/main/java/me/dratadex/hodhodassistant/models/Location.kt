/*
 * Holds a mutable list of Double coordinates and a type that defaults to "Point".
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Location(
    var coordinates: ArrayList<Double> = ArrayList(),
    var type: String = "Point"
)
