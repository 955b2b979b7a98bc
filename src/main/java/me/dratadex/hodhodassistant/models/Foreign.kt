/*
 * Bundles a ModelAmount, a name and a country that stays null unless set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Foreign(
    var amount : ModelAmount = ModelAmount(),
    var country : String? = null,
    var name:String ="",
)
