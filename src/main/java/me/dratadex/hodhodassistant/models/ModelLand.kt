/*
 * Plain data holder for one land record: owner name and phone, area, a code, a coordinate list and
 * nested energy data.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelLand(
    var _id: String? = null,
    var townId: String = "",
    var ownerName: String = "",
    var ownerPhone: String = "",
    var meterage: Double = 0.0,
    var codeId: String = "",
    var location: ArrayList<Double> = arrayListOf(),
    var energy: ModelEnergy = ModelEnergy()
)
