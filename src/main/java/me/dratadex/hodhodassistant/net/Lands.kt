/*
 * Holds four immutable string values, nested in ModelRoute as its lands property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Lands(
    val createLand: String,
    val readLands: String,
    val removeLand: String,
    val updateLand: String
)
