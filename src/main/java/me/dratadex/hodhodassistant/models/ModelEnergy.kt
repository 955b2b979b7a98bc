/*
 * Holds electricity, water and gas amounts as doubles, each starting at 0.0.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelEnergy(
    var electricity: Double = 0.0,
    var water: Double = 0.0,
    var gas: Double = 0.0
)
