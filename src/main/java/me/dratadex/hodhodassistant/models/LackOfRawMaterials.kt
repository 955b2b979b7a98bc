/*
 * Keeps two separate mutable lists of Foreign entries, foreign and internal, both starting empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class LackOfRawMaterials(
    var foreign: ArrayList<Foreign> = ArrayList(),
    var internal: ArrayList<Foreign> = ArrayList()
)
